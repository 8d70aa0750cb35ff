/*
 * Adds one item to a table's context menu. When clicked, it reads the selected contract
 * assessment, asks the lease assessment service for the last assessment date of its contract, and
 * shows either that date or a no-previous-assessment notice. Service errors are logged and shown
 * in an error dialog, while no selection or a missing contract does nothing.
 */
package mentor.gui.frame.locacao.apuracaolocacaoindividual;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Context menu of the contract table of a lease assessment: shows when the selected contract was
 * last assessed.
 */
public class ApuracaoLocacaoContratoPopup extends JPopupMenu {

    private static final TLogger logger = TLogger.get(ApuracaoLocacaoContratoPopup.class);

    public ApuracaoLocacaoContratoPopup(final ContatoTable tabela) {
        JMenuItem itemUltimaApuracao = new JMenuItem("Última apuração do contrato");
        // The selection is read when the item is clicked, not when the menu is built, so one popup
        // follows later selection changes; the cast assumes the table holds
        // ApuracaoLocacaoContrato rows.
        itemUltimaApuracao.addActionListener(e -> mostrarUltimaApuracao((ApuracaoLocacaoContrato) tabela.getSelectedObject()));
        add(itemUltimaApuracao);
    }

    private void mostrarUltimaApuracao(ApuracaoLocacaoContrato apuracaoContrato) {
        if (apuracaoContrato == null || apuracaoContrato.getContratoLocacao() == null) {
            return;
        }
        try {
            CoreRequestContext context = new CoreRequestContext();
            // The contract is passed by its identifier under the attribute idContrato, and the
            // operation is named getUltimaDataApuracao; both strings must match what the service
            // reads.
            context.setAttribute("idContrato", apuracaoContrato.getContratoLocacao().getIdentificador());
            Date data = (Date) ServiceFactory.getServiceApuracaoLocacao().execute(context, "getUltimaDataApuracao");
            if (data == null) {
                DialogsHelper.showInfo("Não há apurações anteriores");
            } else {
                DialogsHelper.showInfo("Ultima apuração em: " + DateUtil.dateToStr(data));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao procurar por apurações anteriores!");
        }
    }
}
