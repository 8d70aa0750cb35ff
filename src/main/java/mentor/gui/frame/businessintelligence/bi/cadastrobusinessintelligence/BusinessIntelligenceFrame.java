package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntTipoTemplate;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;

import contato.swing.ContatoComboBox;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of a business intelligence report; its file tables ask it which template type is
 * chosen.
 */
public class BusinessIntelligenceFrame extends BasePanel {

    private final ContatoComboBox cmbTipoTemplate = new ContatoComboBox(EnumConstBusinessIntTipoTemplate.values());

    public BusinessIntelligenceFrame() {
        add(cmbTipoTemplate);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(BusinessIntelligence.class);
    }

    public EnumConstBusinessIntTipoTemplate getTipoTemplate() {
        return (EnumConstBusinessIntTipoTemplate) cmbTipoTemplate.getSelectedItem();
    }
}
