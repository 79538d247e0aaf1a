package com.bradario.million;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Loads each texture once, by its file name in the assets, and hands the same one out after.
 */
public class Assets {
    private static Assets ins;
    private final ObjectMap<String, Texture> textures = new ObjectMap<>();

    public static Assets getIns() {
        if (ins == null) {
            ins = new Assets();
        }
        return ins;
    }

    public Texture getTexture(String name) {
        Texture texture = textures.get(name);
        if (texture == null) {
            texture = new Texture(Gdx.files.internal(name));
            textures.put(name, texture);
        }
        return texture;
    }
}
