/*
 * Modal dialog that asks for a liquidation period and runs the settlement service's account update
 * on every settlement group of the given company group liquidated in that period. showDialog
 * builds and shows the dialog. The Atualizar button checks the dates, queries the groups, updates
 * each one, reports how many there were and closes.
 */
package mentor.gui.frame.financeiro.baixatitulo.atualizarcontasbaixa;

import java.awt.FlowLayout;
import java.util.Date;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementorservice.service.impl.baixatitulo.ServiceGrupoBaixaTituloImpl;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;

import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Rebuilds the accounts of the settlements of a company group liquidated in a period.
 */
public class AtualizarContasBaixasFrame extends JDialog {

    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    /**
     * Company group used to pick the settlement groups, matched through the company of each group.
     */
    private final GrupoEmpresa grupoEmpresa;

    private AtualizarContasBaixasFrame(EmpresaFinanceiro empresaFinanceiro, GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
        setTitle("Atualizar Contas das Baixas");
        setModal(true);
        // Both dates start at today, so the default period is a single day.
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
        getContentPane().setLayout(new FlowLayout(FlowLayout.LEFT));
        getContentPane().add(new JLabel("Período de liquidação"));
        getContentPane().add(txtDataInicial);
        getContentPane().add(txtDataFinal);
        JButton btnAtualizar = new JButton("Atualizar");
        btnAtualizar.addActionListener(e -> atualizar());
        getContentPane().add(btnAtualizar);
        pack();
        setLocationRelativeTo(null);
    }

    private void atualizar() {
        // If either date is empty, the method stops here with an error message and the dialog
        // stays open.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Informe o período.");
            return;
        }
        try {
            // between includes both ends of the period.
            List<GrupoDeBaixa> grupos = CoreBdUtil.getInstance().getSession()
                    .createQuery("from GrupoDeBaixa g where g.dataLiquidacao between :inicio and :fim and g.empresa.grupoEmpresa = :grupo", GrupoDeBaixa.class)
                    .setParameter("inicio", txtDataInicial.getCurrentDate())
                    .setParameter("fim", txtDataFinal.getCurrentDate())
                    .setParameter("grupo", grupoEmpresa)
                    .list();
            ServiceGrupoBaixaTituloImpl service = BasePanel.getBean(ServiceGrupoBaixaTituloImpl.class);
            for (GrupoDeBaixa g : grupos) {
                // Each group is updated with the current management options; an exception stops
                // the loop at that group.
                service.updateContasBaixas(g, StaticObjects.getOpcoesGerenciais());
            }
            // The count is the number of groups found; for example, three groups give "3 baixa(s)
            // atualizada(s).".
            ContatoDialogsHelper.showInfo(grupos.size() + " baixa(s) atualizada(s).");
            dispose();
        } catch (Exception ex) {
            // On failure the exception message is shown and the dialog stays open with the same
            // period.
            ContatoDialogsHelper.showError("Erro ao atualizar as baixas: " + ex.getMessage());
        }
    }

    public static void showDialog(EmpresaFinanceiro empresaFinanceiro, GrupoEmpresa grupoEmpresa) {
        new AtualizarContasBaixasFrame(empresaFinanceiro, grupoEmpresa).setVisible(true);
    }
}
