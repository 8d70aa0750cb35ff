package mentor.gui.frame.estoque.requisicao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;

import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

/**
 * Changes the cost centre of every item of a saved requisition to one chosen in the finder.
 */
public class AlterarCentroCustoFrame {

    /**
     * The requisition as saved with the new cost centre; unchanged when the user cancels.
     */
    public static Requisicao showDialog(Requisicao requisicao) throws ExceptionService {
        CentroCusto centroCusto = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getDAOCentroCusto());
        if (centroCusto == null || DialogsHelper.showQuestion("Alterar o centro de custo de todos os itens da requisição para "
                + centroCusto + "?") != JOptionPane.YES_OPTION) {
            return requisicao;
        }
        for (ItemRequisicao item : requisicao.getItensRequisicao()) {
            item.setCentroCusto(centroCusto);
        }
        try {
            return (Requisicao) DAOFactory.getInstance().getRequisicoesDAO().saveOrUpdate(requisicao);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService("Erro ao salvar a requisição: " + ex.getMessage(), ex);
        }
    }
}
