/*
 * Sets up the generic technical-sheet frame for production-communication items: the constructor
 * tells the base frame which sheet class and which item value class to use, along with the
 * field-name strings it needs for each.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.FichaTecItemComProducao;
import com.touchcomp.basementor.model.vo.ValorFichaTecItemComProducao;

import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;

public class EspecificacoesItemComProdFrame extends ModeloFichaTecnicaObjFrame {

    public EspecificacoesItemComProdFrame() {
        configFicha(EnumConstTipoModFichaTec.COMUNICADO_PRODUCAO, FichaTecItemComProducao.class, "modeloFichaTecnica", "identificador", "valoresFichaTec");
        configItem(EnumConstTipoModFichaTec.COMUNICADO_PRODUCAO, ValorFichaTecItemComProducao.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecItemComProd", "vlrPadraoSelecionado");
    }
}
