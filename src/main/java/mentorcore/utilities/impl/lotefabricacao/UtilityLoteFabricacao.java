package mentorcore.utilities.impl.lotefabricacao;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

public class UtilityLoteFabricacao {

    /**
     * The lot given, or, when none is, the product's basic lot: its single lot (UNICO) or a new
     * one, automatic when the product generates its lots.
     */
    public LoteFabricacao verificaCriaLoteAutoProduto(Produto produto, LoteFabricacao lote) throws ExceptionService {
        if (lote != null) {
            return lote;
        }
        return LoteFabricacaoUtilities.criarLoteProdutoBasico(produto);
    }

    /**
     * Gives the lot produced by a formula a technical sheet of each active manufacturing lot
     * model (EnumConstTipoModFichaTec.LOTE_FABRICACAO) that it does not have yet.
     */
    public void setModelosFichaTecnica(GradeFormulaProduto gradeFormula, LoteFabricacao lote) {
        if (gradeFormula == null || lote == null) {
            return;
        }
        if (lote.getFichaTecnica() == null) {
            lote.setFichaTecnica(new ArrayList<>());
        }
        List<ModeloFichaTecnica> modelos = CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloFichaTecnica m where m.ativo = :ativo and m.tipoUsoFichaTecnica = :tipo")
                .setParameter("ativo", (short) 1)
                .setParameter("tipo", EnumConstTipoModFichaTec.LOTE_FABRICACAO.getValue())
                .list();
        for (ModeloFichaTecnica m : modelos) {
            boolean tem = lote.getFichaTecnica().stream().anyMatch(f -> m.equals(f.getModeloFichaTecnica()));
            if (!tem) {
                FichaTecnicaLoteFabricacao f = new FichaTecnicaLoteFabricacao();
                f.setModeloFichaTecnica(m);
                f.setLoteFabricacao(lote);
                f.setDataModificacao(new Date());
                f.setValoresFicha(new ArrayList());
                lote.getFichaTecnica().add(f);
            }
        }
    }
}
