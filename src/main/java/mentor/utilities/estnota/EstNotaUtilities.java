package mentor.utilities.estnota;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementortools.tools.date.ToolDate;

public class EstNotaUtilities {

    private EstNotaUtilities() {
    }

    /**
     * The instruction text with the note's data in place of its fields: {NUMERO_NOTA}, {SERIE},
     * {DATA_EMISSAO}, {CLIENTE} and {CHAVE_NFE}. A null text gives an empty one.
     */
    public static String getInstrucaoBoleto(String instrucao, NotaFiscalPropria nota) {
        if (instrucao == null) {
            return "";
        }
        String cliente = nota.getUnidadeFatCliente() != null && nota.getUnidadeFatCliente().getPessoa() != null
                ? nota.getUnidadeFatCliente().getPessoa().getNome() : null;
        return instrucao.replace("{NUMERO_NOTA}", texto(nota.getNumeroNota()))
                .replace("{SERIE}", texto(nota.getSerie()))
                .replace("{DATA_EMISSAO}", nota.getDataEmissaoNota() != null ? ToolDate.dateToStr(nota.getDataEmissaoNota()) : "")
                .replace("{CLIENTE}", texto(cliente))
                .replace("{CHAVE_NFE}", texto(nota.getChaveNFE()));
    }

    private static String texto(Object o) {
        return o != null ? o.toString() : "";
    }
}
