/*
 * Sums the quantities held in a requisition item's grades.
 */
package mentorcore.utilities.impl.requisicao;

import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;

public class UtilityRequisicao {

    /**
     * The item's total: the sum of the quantities of its grades.
     */
    public Double getQuantidadeTotalItemRequisicao(ItemRequisicao item) {
        double total = 0.0;
        // A null grade list gives 0.0 and null quantities are skipped, so an item with no grades
        // totals zero.
        if (item.getGradeItemRequisicao() != null) {
            for (GradeItemRequisicao grade : item.getGradeItemRequisicao()) {
                if (grade.getQuantidade() != null) {
                    total += grade.getQuantidade();
                }
            }
        }
        return total;
    }
}
