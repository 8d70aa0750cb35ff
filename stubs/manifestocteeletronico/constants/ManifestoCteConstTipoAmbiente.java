/*
 * Stand-in for the MDF-e client library (the tax authority's cargo manifest web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package manifestocteeletronico.constants;

public enum ManifestoCteConstTipoAmbiente {
    AMBIENTE_PRODUCAO(1),
    AMBIENTE_HOMOLOGACAO(2);

    private final Short value;

    private ManifestoCteConstTipoAmbiente(int value) {
        this.value = (short) value;
    }

    public Short shortValue() {
        return value;
    }
}
