/*
 * Singleton that turns each icon name into the URL of /images/<name>.png on the class path. It
 * fails with IllegalStateException instead of returning null when the file is absent. Every public
 * getter passes one fixed name to that single lookup.
 */
package com.touchcomp.basementormedia;

import java.net.URL;

/**
 * Gives the URLs of the program's icons, kept under /images on the class path.
 */
public class ImageProviderFact {

    /**
     * Built once when the class loads; the private constructor keeps this the only instance.
     */
    private static final ImageProviderFact INSTANCE = new ImageProviderFact();

    private ImageProviderFact() {
    }

    public static ImageProviderFact get() {
        return INSTANCE;
    }

    private URL image(String name) {
        // The leading slash makes the path start at the class path root rather than beside this
        // class's package.
        URL url = ImageProviderFact.class.getResource("/images/" + name + ".png");
        // Failing here means callers never receive a null URL, so a missing file shows up at the
        // first request for that icon.
        if (url == null) {
            throw new IllegalStateException("Imagem não encontrada: " + name);
        }
        return url;
    }

    public URL getImageFind() {
        return image("find");
    }

    public URL getImageDelete() {
        return image("delete");
    }

    public URL getImageCheck() {
        return image("check");
    }

    public URL getImageCancel() {
        return image("cancel");
    }

    public URL getImageConnect() {
        return image("connect");
    }

    public URL getImageClipboard() {
        return image("clipboard");
    }

    public URL getImagePrint() {
        return image("print");
    }

    public URL getImageNew() {
        return image("new");
    }

    public URL getImageAttention() {
        return image("attention");
    }

    public URL getImageUp() {
        return image("up");
    }

    public URL getImageDown() {
        return image("down");
    }

    public URL getImageList() {
        return image("list");
    }
}
