/*
 * Stand-in for the MDF-e client library (the tax authority's cargo manifest web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package manifestocteeletronico.services;

import manifestocteeletronico.model.TEvento;

public class ManifestoCteRecepcaoEventos {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TEvento, Object> {
    }
}
