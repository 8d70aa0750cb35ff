package mentor.gui.components.swing.entityfinder.especificos.lotefabricacao;

import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * Finder of a manufacturing lot of a product, by the lot's code typed; a code of no lot makes a
 * new lot of the product.
 */
public class AutoCompleteSearchLoteFabFrame extends AutoCompleteSearchEntityFrame {

    private Produto produto;

    public AutoCompleteSearchLoteFabFrame() {
        super();
        build(CoreDAOFactory.getInstance().getDAOLoteFabricacao(), new String[]{"loteFabricacao"}, "identificador", 1);
    }

    /**
     * Keeps the search to the lots of the product.
     */
    public void setProduto(Produto produto) {
        this.produto = produto;
        List<BaseFilter> restrictions = new ArrayList<>();
        if (produto != null) {
            restrictions.add(new BaseFilter("produto", EnumConstantsCriteria.EQUAL, produto));
        }
        buildRestrictions(getBaseDAO(), new String[]{"loteFabricacao"}, "identificador", 1, restrictions);
    }

    /**
     * The lot chosen or, when none is and a code is typed, a new (unsaved) lot of the product with
     * that code.
     */
    public Object getOrCreateLoteFab() {
        Object current = getCurrentObject();
        String codigo = getTxtCustom().getText();
        if (current != null || codigo == null || codigo.trim().isEmpty()) {
            return current;
        }
        LoteFabricacao lote = new LoteFabricacao();
        lote.setLoteFabricacao(codigo.trim());
        lote.setProduto(produto);
        return lote;
    }
}
