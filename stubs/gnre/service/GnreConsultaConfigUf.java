/*
 * Stand-in for the GNRE web service (the tax authority's portal of the state tax guides), which
 * can't be reached from here: the query answers that it is not available.
 */
package gnre.service;

public class GnreConsultaConfigUf {

    /**
     * The state's settings for the given revenue code; here it always fails.
     */
    public Object consultarConfigUf(String codReceita, String uf, Short tipoAmbiente, Short courier) throws Exception {
        throw new Exception("Serviço de consulta da configuração da UF do portal GNRE não disponível.");
    }
}
