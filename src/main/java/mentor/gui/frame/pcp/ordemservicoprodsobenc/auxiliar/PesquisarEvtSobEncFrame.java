package mentor.gui.frame.pcp.ordemservicoprodsobenc.auxiliar;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;

/**
 * Search of on-order OS events: the events chosen in the finder, an empty list when none.
 */
public class PesquisarEvtSobEncFrame {

    public static List showDialog() {
        List l = FinderFrame.find(DAOFactory.getInstance().getEventoOsProdSobEncDAO());
        return l != null ? l : new ArrayList();
    }
}
