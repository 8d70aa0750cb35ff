/*
 * Offers a choice list built from the subdivision's formula grade items whose grade color belongs
 * to the requisition item's original product. Each matching item adds its own grade color, then
 * its substitute when it has one. If the user picks something other than the current grade color,
 * the pick becomes the grade's color and its product becomes the item's product, and the grade's
 * manufacturing lot is cleared.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Lets the user put back the original product of a requisition grade or take one of the
 * substitutes that the SubOS formula gives for it.
 */
public class EscolherProdutoSubstitutoFrame {

    /**
     * temp, its grade and the grade's item must be non-null; a null subdivisao or formula just
     * leaves no options and shows the message below.
     */
    public static void showDialog(SubdivisaoOSProdLinhaProd subdivisao, TempGradeItemRequisicao temp) {
        GradeItemRequisicao grade = temp.getGradeItemRequisicao();
        ItemRequisicao item = grade.getItemRequisicao();
        Produto original = item.getProdutoOriginal();
        List<GradeCor> opcoes = new ArrayList<>();
        if (subdivisao != null && subdivisao.getGradeFormulaProduto() != null) {
            for (ItemGradeFormulaProduto ig : subdivisao.getGradeFormulaProduto().getItemGradeFormulaProduto()) {
                // Compares against the original product, not the current one, so after an earlier
                // substitution the original stays on offer to switch back.
                if (ig.getGradeCor() != null && ig.getGradeCor().getProdutoGrade().getProduto().equals(original)) {
                    opcoes.add(ig.getGradeCor());
                    if (ig.getGradeCorSubstituto() != null) {
                        opcoes.add(ig.getGradeCorSubstituto());
                    }
                }
            }
        }
        if (opcoes.isEmpty()) {
            DialogsHelper.showInfo("Nenhum produto substituto na formulação para " + original + ".");
            return;
        }
        GradeCor escolhida = (GradeCor) DialogsHelper.showInputDialog("Selecione o produto", "Produto Substituto", opcoes.toArray());
        // A null result or a pick equal to the current grade color changes nothing, so the lot is
        // kept.
        if (escolhida == null || escolhida.equals(grade.getGradeCor())) {
            return;
        }
        // The item's product follows the chosen grade color, keeping item and grade on the same
        // product.
        item.setProduto(escolhida.getProdutoGrade().getProduto());
        grade.setGradeCor(escolhida);
        grade.setLoteFabricacao(null);
    }
}
