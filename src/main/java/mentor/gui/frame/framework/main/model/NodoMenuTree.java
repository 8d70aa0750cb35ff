/*
 * Wraps either a group node or a BI as the user object of a menu tree node. Each constructor sets
 * only one of the two fields, so isNodoGrupo and isNodoBI tell which kind it is, and toString
 * gives its label.
 */
package mentor.gui.frame.framework.main.model;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.NodoGrupo;

/**
 * User object of a node of the main menu tree: a group's node, or a BI opened from the menu.
 */
public class NodoMenuTree {

    private NodoGrupo nodo;
    private BusinessIntelligenceTemp businessIntelligenceTemp;

    public NodoMenuTree(NodoGrupo nodo) {
        this.nodo = nodo;
    }

    public NodoMenuTree(BusinessIntelligenceTemp businessIntelligenceTemp) {
        this.businessIntelligenceTemp = businessIntelligenceTemp;
    }

    public boolean isNodoGrupo() {
        return nodo != null;
    }

    public boolean isNodoBI() {
        return businessIntelligenceTemp != null;
    }

    public NodoGrupo getNodo() {
        return nodo;
    }

    public BusinessIntelligenceTemp getBusinessIntelligenceTemp() {
        return businessIntelligenceTemp;
    }

    @Override
    public String toString() {
        // Group nodes show the description of their inner node. Otherwise the BI's own toString is
        // used, which gives "null" when neither field is set.
        if (isNodoGrupo()) {
            return nodo.getNodo().getDescricao();
        }
        return String.valueOf(businessIntelligenceTemp);
    }
}
