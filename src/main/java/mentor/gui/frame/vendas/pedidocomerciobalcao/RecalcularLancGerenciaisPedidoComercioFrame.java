/*
 * Asks for a period and, inside one executeInTransaction call, loads the logged company's orders
 * issued between the two dates. Each order that has titles goes to the titles utility with the
 * surcharge and discount accounts from the current counter-order options and is then merged. At
 * the end the number of orders loaded is shown.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import contato.swing.ContatoDateTextField;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Rebuilds the management entries of the titles of the counter orders issued in a period, with
 * the surcharge and discount accounts of the current options.
 */
public class RecalcularLancGerenciaisPedidoComercioFrame {

    public static void showDialog() {
        ContatoDateTextField txtDataInicial = new ContatoDateTextField();
        ContatoDateTextField txtDataFinal = new ContatoDateTextField();
        JPanel pnl = new JPanel(new GridLayout(4, 1));
        pnl.add(new JLabel("Data Inicial"));
        pnl.add(txtDataInicial);
        pnl.add(new JLabel("Data Final"));
        pnl.add(txtDataFinal);
        // Cancelling returns at once.
        if (JOptionPane.showConfirmDialog(MainFrame.getInstance(), pnl, "Recalcular Lançamentos Gerenciais", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return;
        }
        // Both dates are required; the form is not reopened, so the user starts again.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe o período.");
            return;
        }
        try {
            int total = CoreBdUtil.getInstance().executeInTransaction(() -> {
                // HQL between includes both ends of the period.
                List<PedidoComercio> pedidos = CoreBdUtil.getInstance().getSession()
                        .createQuery("from PedidoComercio p where p.empresa = :empresa and p.dataEmissao between :inicio and :fim", PedidoComercio.class)
                        .setParameter("empresa", StaticObjects.getLogedEmpresa())
                        .setParameter("inicio", txtDataInicial.getCurrentDate())
                        .setParameter("fim", txtDataFinal.getCurrentDate())
                        .list();
                for (PedidoComercio p : pedidos) {
                    // Orders without titles are skipped but still counted, since the total is
                    // pedidos.size(): 10 orders with 3 having titles report 10.
                    if (p.getTitulos() != null && !p.getTitulos().isEmpty()) {
                        CoreUtilityFactory.getUtilityTitulos().atualizarLancGerenciais(p,
                                StaticObjects.getOpcoesPedidoComercio().getPlanoContaAcrescimo(),
                                StaticObjects.getOpcoesPedidoComercio().getPlanoContaDesconto());
                        CoreBdUtil.getInstance().getSession().merge(p);
                    }
                }
                return pedidos.size();
            });
            DialogsHelper.showInfo("Lançamentos recalculados: " + total + " pedido(s).");
        } catch (Exception ex) {
            DialogsHelper.showError("Erro ao recalcular os lançamentos gerenciais.\n" + ex.getMessage());
        }
    }
}
