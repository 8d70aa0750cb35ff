package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;

/**
 * What the play screen does with a BI when the user asks to generate it, with the parameters
 * given and the format chosen.
 */
public interface BIPlayGenerateListener {

    void doProcess(BusinessIntelligence businessIntelligence, DTOBusinessIntelligenceDet dto, BusinessIntelligencePref perfil,
            ConstEnumFormImprBI formato);
}
