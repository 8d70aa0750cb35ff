/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.constants;

public enum CteConstTipoAmbiente {
    AMBIENTE_PRODUCAO(1),
    AMBIENTE_HOMOLOGACAO(2);

    private final short value;

    private CteConstTipoAmbiente(int value) {
        this.value = (short) value;
    }

    public Short shortValue() {
        return value;
    }
}
