/*
 * Stand-in for the MDF-e client library (the tax authority's cargo manifest web services), which no registry serves: the
 * service status query sends nothing: the tax authority's service is not available here.
 */
package manifestocteeletronico.services;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;

public class ManifestoCteConsultaStatusServ {

    public EncapsuledMessageRec consultaStatusServico(int codUF, ManifestoCteConstTipoAmbiente tpAmb) throws ManifestoCteException {
        throw new ManifestoCteException("O serviço da Sefaz (MDF-e) não está disponível neste ambiente.");
    }

    public static class EncapsuledMessageRec extends EncapsuledMessage<Object, Object> {
    }
}
