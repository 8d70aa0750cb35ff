/*
 * Offers a modal dialog in which the user picks one eSocial action for a collaborator. The choices
 * are to rectify an admission or 2300 event, to generate or rectify a registration change, or to
 * generate or rectify a contract change. panelEventosESocial builds the dialog through the private
 * constructor, which stores the collaborator and shows only the options that fit its collaborator
 * type. The Gerar Evento button runs gerarEvento, which maps the selected radio button to a
 * method. That method either opens the rectification panel with a record constant or asks for a
 * date and calls the collaborator sanitation service.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class TipoEventoEsocialColaboradorFrame extends JDialog {

    /**
     * The collaborator that every action sends to the services or to the rectification panel. The
     * private constructor sets it; the public no-argument constructor leaves it null.
     */
    Colaborador vo = null;
    private static final TLogger logger = TLogger.get(TipoEventoEsocialColaboradorFrame.class);
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup grupoEvento;
    private ContatoRadioButton rdb2205;
    private ContatoRadioButton rdb2206;
    private ContatoRadioButton rdb2306;
    private ContatoRadioButton rdbRet2200;
    private ContatoRadioButton rdbRet2205;
    private ContatoRadioButton rdbRet2206;
    private ContatoRadioButton rdbRet2300;
    private ContatoRadioButton rdbRet2306;

    /**
     * This constructor only builds the components. Because vo stays null and liberarOpcoes is not
     * run, all eight radio buttons stay visible.
     */
    public TipoEventoEsocialColaboradorFrame() {
        initComponents();
    }

    /**
     * initComponents must run first, so that the radio buttons exist before liberarOpcoes changes
     * their visibility. vo must also be assigned before liberarOpcoes, because that method reads
     * the collaborator's type.
     */
    private TipoEventoEsocialColaboradorFrame(JFrame parent, boolean modal, Colaborador colaborador) {
        super(parent, modal);
        initComponents();
        vo = colaborador;
        liberarOpcoes();
    }

    private void initComponents() {

        // All eight radio buttons join grupoEvento, so at most one can be selected at a time;
        // gerarEvento depends on this single choice.
        grupoEvento = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        rdbRet2200 = new ContatoRadioButton();
        rdbRet2300 = new ContatoRadioButton();
        rdb2205 = new ContatoRadioButton();
        rdbRet2205 = new ContatoRadioButton();
        rdb2206 = new ContatoRadioButton();
        rdbRet2206 = new ContatoRadioButton();
        rdb2306 = new ContatoRadioButton();
        rdbRet2306 = new ContatoRadioButton();
        contatoButton1 = new ContatoButton();
        contatoButton2 = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        // The option panel has a fixed 300x320 minimum and preferred size, inside the dialog's
        // 350x470 bounds.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Evento eSocial"));
        contatoPanel1.setMinimumSize(new Dimension(300, 320));
        contatoPanel1.setPreferredSize(new Dimension(300, 320));

        grupoEvento.add(rdbRet2200);
        rdbRet2200.setText("Retificar Evento Admissão - 2200");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel1.add(rdbRet2200, gridBagConstraints);

        grupoEvento.add(rdbRet2300);
        rdbRet2300.setText("Retificar Evento 2300 ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel1.add(rdbRet2300, gridBagConstraints);

        grupoEvento.add(rdb2205);
        rdb2205.setText("Gerar Evento Alteração Cadastral 2205");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel1.add(rdb2205, gridBagConstraints);

        grupoEvento.add(rdbRet2205);
        rdbRet2205.setText("Retificar Evento 2205");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel1.add(rdbRet2205, gridBagConstraints);

        grupoEvento.add(rdb2206);
        rdb2206.setText("Gerar Evento Alteração Contratual 2206");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel1.add(rdb2206, gridBagConstraints);

        grupoEvento.add(rdbRet2206);
        rdbRet2206.setText("Retificar Evento 2206");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel1.add(rdbRet2206, gridBagConstraints);

        grupoEvento.add(rdb2306);
        rdb2306.setText("Gerar Evento Alteração Contratual 2306");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel1.add(rdb2306, gridBagConstraints);

        grupoEvento.add(rdbRet2306);
        rdbRet2306.setText("Retificar Evento 2306");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the last radio button gets weights of 1.0, so it takes up the spare space. The
        // options above it stay packed at the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel1.add(rdbRet2306, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // The option panel spans both columns, above the two buttons that share row 1.
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Gerar Evento");
        contatoButton1.setMaximumSize(new Dimension(130, 20));
        contatoButton1.setMinimumSize(new Dimension(130, 20));
        contatoButton1.setPreferredSize(new Dimension(130, 20));
        // Gerar Evento runs gerarEvento, which acts on the selected option.
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        contatoButton2.setText("Cancelar");
        contatoButton2.setMaximumSize(new Dimension(130, 20));
        contatoButton2.setMinimumSize(new Dimension(130, 20));
        contatoButton2.setPreferredSize(new Dimension(130, 20));
        // Cancelar closes the dialog without running any action.
        contatoButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(contatoButton2, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        gerarEvento();
    }

    private void contatoButton2ActionPerformed(ActionEvent evt) {
        fecharPanel();
    }

    /**
     * Because the dialog is modal, setVisible blocks until it closes, so the title is set before
     * it. The collaborator must already be set through the constructor, which also calls
     * liberarOpcoes.
     */
    public static void panelEventosESocial(Colaborador c) {
        // The parent is a fresh JFrame that is never shown; it is disposed once the dialog closes.
        // The constructor passes parent and modal on to the JDialog superclass.
        JFrame parent = new JFrame();
        TipoEventoEsocialColaboradorFrame dialog = new TipoEventoEsocialColaboradorFrame(parent, true, c);
        // The bounds set a 350x470 size; setLocationRelativeTo with null then centres the dialog
        // on the screen.
        dialog.setBounds(0, 0, 350, 470);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Gerar Eventos eSocial");
        dialog.setVisible(true);
        parent.dispose();
        dialog.vo = c;
    }

    /**
     * The radio buttons are checked in order, and the first selected one decides the action. Both
     * the 2200 and 2300 rectification options call retificarAdmissao, which reads rdbRet2300 again
     * to choose the record type. The dialog is disposed after any chosen action, even when the
     * user cancels the date or the service fails. With nothing selected, it shows a message and
     * stays open.
     */
    private void gerarEvento() {
        if (rdbRet2200.isSelected()) {
            retificarAdmissao();
            dispose();
        } else if (rdbRet2300.isSelected()) {
            retificarAdmissao();
            dispose();
        } else if (rdb2205.isSelected()) {
            informarAlteracaoCadastral();
            dispose();
        } else if (rdbRet2205.isSelected()) {
            retificarAlteracaoCadastral();
            dispose();
        } else if (rdb2206.isSelected()) {
            informarAlteracaoContrato();
            dispose();
        } else if (rdbRet2206.isSelected()) {
            retificarAlteracaoContrato();
            dispose();
        } else if (rdb2306.isSelected()) {
            informarAlteracaoContratualTSV();
            dispose();
        } else if (rdbRet2306.isSelected()) {
            retificarAlteracaoCadastralTSV();
            dispose();
        } else {
            DialogsHelper.showInfo("Selecione uma opção");
        }
    }

    private void fecharPanel() {
        dispose();
    }

    /**
     * Sends the collaborator, the current user and the logged company to the eSocial auxiliary
     * service's "criarObjetoESoc" action. It shows a success message afterwards; a service failure
     * is logged and its message is shown.
     */
    private void gerarEventos2190() {
        try {
            Colaborador c = vo;
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("vo", c);
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c = (Colaborador) CoreServiceFactory.getServiceESocialAux().execute(request, "criarObjetoESoc");
            DialogsHelper.showInfo("EVENTO CRIADO COM SUCESSO!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    private void retificarAdmissao() {
        // Delegates rectification of the admission event to the rectification panel, passing the
        // 2300 record type for the TSV start and 2200 otherwise.
        EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, rdbRet2300.isSelected() ? ConstantsESocial.REGISTRO_2300 : ConstantsESocial.REGISTRO_2200);
    }

    /**
     * If the user cancels the date prompt, dataAlteracao is null and nothing happens, with no
     * message. Otherwise the collaborator, the date, the user and the company go to the
     * "gerarEventoAlteracaoCadastral2205" action.
     */
    private void informarAlteracaoCadastral() {
        try {
            Date dataAlteracao = DialogsHelper.showInputDate("Informe Data da Alteracao.");
            if (dataAlteracao != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", vo);
                r.setAttribute("dataAlteracao", dataAlteracao);
                r.setAttribute("usuario", StaticObjects.getUsuario());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAlteracaoCadastral2205");
                DialogsHelper.showInfo("Evento de Alteracao criado com sucesso!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Collaborators of type EMPREGADO or MENOR_APRENDIZ see the 2205 and 2206 options and the 2200
     * rectification. Types AUTONOMO, AUTONOMO_FRETE, SOCIO_DIRETOR and ESTAGIARIO see the 2300
     * rectification and the 2306 options. For any other type, the visibility is left unchanged, so
     * all options stay visible.
     */
    private void liberarOpcoes() {
        if (vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.EMPREGADO.getValue())
                || vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {
            rdb2205.setVisible(true);
            rdbRet2205.setVisible(true);
            rdb2206.setVisible(true);
            rdbRet2206.setVisible(true);
            rdbRet2200.setVisible(true);
            rdbRet2300.setVisible(false);
            rdb2306.setVisible(false);
            rdbRet2306.setVisible(false);
        } else if (vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO.getValue())
                || vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())
                || vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue())
                || vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.ESTAGIARIO.getValue())) {
            rdb2205.setVisible(false);
            rdbRet2205.setVisible(false);
            rdb2206.setVisible(false);
            rdbRet2206.setVisible(false);
            rdbRet2200.setVisible(false);
            rdbRet2300.setVisible(true);
            rdb2306.setVisible(true);
            rdbRet2306.setVisible(true);
        }

    }

    /**
     * Opens the rectification panel for the collaborator's 2205 registration-change record.
     */
    private void retificarAlteracaoCadastral() {
        EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_2205);
    }

    /**
     * Opens the rectification panel for the collaborator's 2306 record.
     */
    private void retificarAlteracaoCadastralTSV() {
        EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_2306);
    }

    /**
     * Unlike the 2205 and 2206 methods, a cancelled date prompt here shows "Operação Cancelada!".
     * A given date sends the collaborator, the date, the user and the company to
     * "gerarEventoAlteracaoContrato2306".
     */
    private void informarAlteracaoContratualTSV() {
        try {
            Date dataAlteracao = DialogsHelper.showInputDate("Informe Data da Alteracao.");
            CoreRequestContext r = new CoreRequestContext();
            if (dataAlteracao != null) {
                r.setAttribute("vo", vo);
                r.setAttribute("dataAlteracao", dataAlteracao);
                r.setAttribute("usuario", StaticObjects.getUsuario());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAlteracaoContrato2306");
                DialogsHelper.showInfo("Evento de Alteracao criado com sucesso!");
            } else {
                DialogsHelper.showInfo("Operação Cancelada!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Follows the same steps as the 2205 method but calls "gerarEventoAlteracaoContrato2206". A
     * cancelled date prompt does nothing and shows no message.
     */
    private void informarAlteracaoContrato() {
        try {
            Date dataAlteracao = DialogsHelper.showInputDate("Informe Data da Alteracao.");
            if (dataAlteracao != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", vo);
                r.setAttribute("dataAlteracao", dataAlteracao);
                r.setAttribute("usuario", StaticObjects.getUsuario());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAlteracaoContrato2206");
                DialogsHelper.showInfo("Evento de Alteracao criado com sucesso!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Opens the rectification panel for the collaborator's 2206 contract-change record.
     */
    private void retificarAlteracaoContrato() {
        EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_2206);
    }
}
