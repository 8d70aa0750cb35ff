/*
 * Modal dialog over the main window that lists the contract assessments of one lease assessment
 * and generates RPS for the selected ones. showDialog blocks on setVisible until the dialog is
 * disposed, then returns the field apuracaoLocacao, which the buttons set. Cancel clears it, a
 * successful generation replaces it with the service's result, and a service error clears it.
 * Selected rows that already have an RPS, lease note or assessment group are dropped before the
 * service is called. Closing with the window button returns the assessment that was passed in.
 */
package mentor.gui.frame.locacao.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoColumnModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Generates the RPS of the contract assessments selected among those of an assessment that have
 * no RPS, lease note or assessment group yet. Returns the updated assessment, or null when
 * cancelled or on error.
 */
public class GeracaoRPSSelecionadosPanel extends JDialog {

    private static final TLogger logger = TLogger.get(GeracaoRPSSelecionadosPanel.class);

    /**
     * This field is not final because it doubles as the dialog's result, read by showDialog after
     * the dialog closes.
     */
    private ApuracaoLocacao apuracaoLocacao;
    private final ContatoTable tblApuracao = new ContatoTable();

    private GeracaoRPSSelecionadosPanel(ApuracaoLocacao apuracaoLocacao) {
        super(MainFrame.getInstance(), true);
        this.apuracaoLocacao = apuracaoLocacao;
        tblApuracao.setModel(new ApuracaoLocacaoContratoTableModel(null));
        tblApuracao.setColumnModel(new ApuracaoLocacaoContratoColumnModel());
        tblApuracao.setReadWrite();
        // All contracts of the assessment are listed, including ones that already have an RPS. The
        // filter applies only when generating.
        tblApuracao.addRows(apuracaoLocacao.getApuracaoLocacaoContrato(), false);
        ContatoButton btnOK = new ContatoButton("Gerar");
        btnOK.addActionListener(e -> gerarRPS());
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnCancelar.addActionListener(e -> {
            // Clearing the field makes showDialog return null, which marks a cancel.
            this.apuracaoLocacao = null;
            dispose();
        });
        JPanel pnlBotoes = new JPanel(new FlowLayout());
        pnlBotoes.add(btnOK);
        pnlBotoes.add(btnCancelar);
        getContentPane().add(pnlBotoes, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblApuracao), BorderLayout.CENTER);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    public static ApuracaoLocacao showDialog(ApuracaoLocacao apuracaoLocacao) {
        GeracaoRPSSelecionadosPanel dialog = new GeracaoRPSSelecionadosPanel(apuracaoLocacao);
        // The dialog takes the largest size the main window reports for the screen.
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setTitle("Gerar RPS da Apuracao de Contrato");
        dialog.setLocationRelativeTo(null);
        // Because the dialog is modal, this call returns only after dispose, so the next line
        // reads the outcome set by the buttons.
        dialog.setVisible(true);
        return dialog.apuracaoLocacao;
    }

    private void gerarRPS() {
        List<ApuracaoLocacaoContrato> apuracoesSelecionadas = new ArrayList<>();
        for (Object objeto : tblApuracao.getSelectedObjects()) {
            ApuracaoLocacaoContrato apuracao = (ApuracaoLocacaoContrato) objeto;
            // A row qualifies only when all three links are empty. For example, of three selected
            // rows, one with an RPS and two blank, two are sent.
            if (apuracao.getRps() == null && apuracao.getNotaContratoLocacao() == null && apuracao.getGrupoApuracao() == null) {
                apuracoesSelecionadas.add(apuracao);
            }
        }
        // Having nothing selected and having every selected row already linked give the same
        // message, and the dialog stays open for another try.
        if (apuracoesSelecionadas.isEmpty()) {
            DialogsHelper.showError("Selecione ao menos uma apuração para gerar o RPS "
                    + "ou verifique se as apurações selecionadas "
                    + "não possuem RPS, Notas de Locação ou Grupo de Apuração!");
            return;
        }
        try {
            // The service reads the assessment, four option sets of the logged session and the
            // filtered list under these attribute names. The names must match what the
            // gerarRPSSelecionadas operation reads.
            CoreRequestContext contexto = new CoreRequestContext();
            contexto.setAttribute("apuracaoLocacao", apuracaoLocacao);
            contexto.setAttribute("opcoesFatNFSe", StaticObjects.getOpcoesFaturamentoNFSE());
            contexto.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            contexto.setAttribute("opcoesLocacao", StaticObjects.getOpcoesLocacao());
            contexto.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
            contexto.setAttribute("apuracoesSelecionadas", apuracoesSelecionadas);
            // The result replaces the assessment held here and is what showDialog returns.
            apuracaoLocacao = (ApuracaoLocacao) ServiceFactory.getServiceApuracaoLocacao().execute(contexto, "gerarRPSSelecionadas");
            DialogsHelper.showInfo("RPS gerados com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar os RPS da apuração!\n" + ex.getMessage());
            // On error the caller gets null, the same as for a cancel.
            apuracaoLocacao = null;
        }
        // This line runs after both success and error, so the dialog closes either way. Only the
        // empty-selection case keeps it open.
        dispose();
    }
}
