package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorservice.service.impl.integracaorequisicao.ServiceIntegracaoRequisicaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;

/**
 * Finds the requisitions' accounting integration that holds a requisition picked in the finder.
 */
public class PesquisarRequisicaoPanel {

    /**
     * The integration that holds the picked requisition; null when none is picked or none holds
     * it (the user is told).
     */
    public static IntegracaoRequisicao showDialog() {
        Requisicao requisicao = (Requisicao) FinderFrame.findOne(new CoreBaseDAO(Requisicao.class));
        if (requisicao == null) {
            return null;
        }
        IntegracaoRequisicao integracao = Context.get(ServiceIntegracaoRequisicaoImpl.class).pesquisarIntegrandoRequisicaoPorRequisicao(requisicao);
        if (integracao == null) {
            DialogsHelper.showInfo("A requisição " + requisicao.getIdentificador() + " não foi integrada.");
        }
        return integracao;
    }
}
