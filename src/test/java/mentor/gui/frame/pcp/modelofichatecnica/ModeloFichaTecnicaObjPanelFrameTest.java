package mentor.gui.frame.pcp.modelofichatecnica;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoItemModFichaTec;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ModeloFichaTecnicaObjPanelFrameTest {

    @Test
    void itemCalculadoUsaOsValoresInformados() throws Exception {
        Valor largura = valor("Largura", EnumConstTipoItemModFichaTec.VALOR_INFORMADO, null, "2.5");
        Valor altura = valor("Altura", EnumConstTipoItemModFichaTec.VALOR_INFORMADO, null, "4");
        Valor area = valor("Area", EnumConstTipoItemModFichaTec.VALOR_CALCULADO, "@Largura@ * @Altura@ + 1", null);

        painel().avaliaItensDinamicos(Arrays.asList(largura, altura, area));

        assertEquals("11.0", area.getValor());
    }

    @Test
    void expressaoInvalidaFalha() {
        Valor largura = valor("Largura", EnumConstTipoItemModFichaTec.VALOR_INFORMADO, null, "2.5");
        Valor area = valor("Area", EnumConstTipoItemModFichaTec.VALOR_CALCULADO, "@Largura@ * (", null);
        List itens = Arrays.asList(largura, area);

        assertThrows(ExceptionAvaliadorExpressoes.class, () -> painel().avaliaItensDinamicos(itens));
    }

    private static ModeloFichaTecnicaObjPanelFrame painel() {
        ModeloFichaTecnicaObjPanelFrame painel = new ModeloFichaTecnicaObjPanelFrame();
        painel.configItem(EnumConstTipoModFichaTec.GERAL, Valor.class, "chave", "valor", "valorObrigatorio",
                "itemModeloFichaTecnica", "ficha", "vlrPadraoSelecionado");
        return painel;
    }

    private static Valor valor(String descricao, EnumConstTipoItemModFichaTec tipo, String expressao, String valor) {
        ItemModeloFichaTecnica item = new ItemModeloFichaTecnica();
        item.setDescricao(descricao);
        item.setTipoItem(tipo.getValue());
        if (expressao != null) {
            AvaliadorExpressoes avaliador = new AvaliadorExpressoes();
            avaliador.setExpressao(expressao);
            item.setAvaliadorExpressoes(avaliador);
        }
        Valor v = new Valor();
        v.setItemModeloFichaTecnica(item);
        v.setValor(valor);
        return v;
    }

    /**
     * A row of a sheet, with the properties the panel reads by name.
     */
    public static class Valor {

        private ItemModeloFichaTecnica itemModeloFichaTecnica;

        private String valor;

        public ItemModeloFichaTecnica getItemModeloFichaTecnica() {
            return itemModeloFichaTecnica;
        }

        public void setItemModeloFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
            this.itemModeloFichaTecnica = itemModeloFichaTecnica;
        }

        public String getValor() {
            return valor;
        }

        public void setValor(String valor) {
            this.valor = valor;
        }
    }
}
