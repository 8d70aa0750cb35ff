package mentor.gui.components.swing.entityfinder.especificos.lotefabricacao;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * Finder of a manufacturing lot, among the lots of the product of the grade given.
 */
public class SearchLoteFabricacaoFrame extends SearchEntityFrame {

    public SearchLoteFabricacaoFrame() {
        super();
        setBaseDAO(CoreDAOFactory.getInstance().getDAOLoteFabricacao());
    }

    /**
     * Keeps the search to the lots of the grade's product; all lots when null.
     */
    public void setGradeCor(GradeCor gradeCor) {
        List<BaseFilter> restrictions = new ArrayList<>();
        if (gradeCor != null && gradeCor.getProdutoGrade() != null) {
            restrictions.add(new BaseFilter("produto", EnumConstantsCriteria.EQUAL, gradeCor.getProdutoGrade().getProduto()));
        }
        setBaseDAO(getBaseDAO(), restrictions);
    }

    public LoteFabricacao getLoteFabricacao() {
        return (LoteFabricacao) getCurrentObject();
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        setCurrentObject(loteFabricacao);
    }
}
