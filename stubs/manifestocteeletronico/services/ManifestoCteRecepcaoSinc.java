/*
 * Stand-in for the MDF-e client library (the tax authority's cargo manifest web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package manifestocteeletronico.services;

import manifestocteeletronico.model.TMDFe;

public class ManifestoCteRecepcaoSinc {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TMDFe, Object> {
    }
}
