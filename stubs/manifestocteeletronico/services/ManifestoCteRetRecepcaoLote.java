/*
 * Stand-in for the MDF-e client library (the tax authority's cargo manifest web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package manifestocteeletronico.services;

import manifestocteeletronico.model.TConsReciMDFe;
import manifestocteeletronico.model.TRetConsReciMDFe;

public class ManifestoCteRetRecepcaoLote {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TConsReciMDFe, TRetConsReciMDFe> {

        public String getMsgProcesada() {
            return getMsgProcessada();
        }
    }
}
