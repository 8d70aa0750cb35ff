/*
 * Modal-style Swing dialog that offers eSocial event actions for one collaborator after a data
 * change and dispatches the chosen one. The constructor stores the collaborator, the two change
 * flags and the before/after texts, then shows only the radio options that fit the collaborator's
 * type and flags. The generate button runs gerarEvento, which requires one selected option and
 * routes it either to the rectification panel or to the server-side service with the method name
 * for event 2205, 2206 or 2306. Callers normally open it through the static
 * panelAlteracaoColaboradorEsocial helper.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.util.Date;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

@SuppressWarnings("unchecked")
public class EventosAlteracaoColaboradorESocialPanel extends javax.swing.JDialog {

    private static final TLogger logger = TLogger.get(EventosAlteracaoColaboradorESocialPanel.class);
    /**
     * Collaborator whose events are generated; verificarLiberacaoPainel reads its tipoColaborador,
     * so it must be set with a type before that runs.
     */
    private Colaborador colaborador;
    private Short tipoGeracao;
    /**
     * Flags compared against (short) 1 to decide which generation options are offered; for an
     * employee or apprentice they must be non-null, since equals is called on them directly.
     */
    private Short altCadastral;
    private Short altContratual;
    /**
     * Before and after texts of the change, shown read-only in the two text areas; they are not
     * sent to the service.
     */
    private String valAnterior;
    private String valNovo;

    /**
     * Creates new form EventosAlteracaoColaboradorESocialPanel
     */
    public EventosAlteracaoColaboradorESocialPanel() {
        initComponents();
    }

    /**
     * Order matters: initComponents must run first so the text areas, radio buttons and date field
     * exist before the fields are copied into them and visibility is decided.
     */
    public EventosAlteracaoColaboradorESocialPanel(Colaborador c, Short alterarCadastral, Short alterarContratual, String valorAnterior, String valorNovo) {
        initComponents();
        this.colaborador = c;
        this.altCadastral = alterarCadastral;
        this.altContratual = alterarContratual;
        this.valAnterior = valorAnterior;
        this.valNovo = valorNovo;
        // setText runs after initComponents installed the FixedLengthDocument on each area, so the
        // text goes into that document.
        this.txtValorAnterior.setText(valAnterior);
        this.txtNovoValor.setText(valNovo);
        // Visibility depends on colaborador, altCadastral and altContratual, so this call must
        // come after those fields are assigned.
        this.verificarLiberacaoPainel();
        // Defaults the change date to now; the user can edit it, and both generation methods read
        // the field when the button is pressed.
        this.txtDataAlteracao.setCurrentDate(new Date());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // grupoTipoEvento is created but no button is added to it; every radio option joins
        // grupoGeracao, so at most one can be selected.
        grupoTipoEvento = new contato.swing.ContatoButtonGroup();
        grupoGeracao = new contato.swing.ContatoButtonGroup();
        contatoButton1 = new contato.swing.ContatoButton();
        contatoButton2 = new contato.swing.ContatoButton();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDataAlteracao = new contato.swing.ContatoDateTextField();
        rdbGerar2205 = new contato.swing.ContatoRadioButton();
        rdbRetificarAdmissao = new contato.swing.ContatoRadioButton();
        rdbGerar2206 = new contato.swing.ContatoRadioButton();
        rdbRetificarTSV = new contato.swing.ContatoRadioButton();
        rdbGerar2306 = new contato.swing.ContatoRadioButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtValorAnterior = new contato.swing.ContatoTextArea();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtNovoValor = new contato.swing.ContatoTextArea();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        rdbGerar22052206 = new contato.swing.ContatoRadioButton();

        // GridBagLayout rows: 1 to 5 hold the options, 6 and 7 the date, 8 the buttons, 9 to 12
        // the value labels and text areas.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoButton1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Gerar Evento");
        contatoButton1.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        getContentPane().add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        contatoButton2.setText("Cancelar");
        contatoButton2.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        getContentPane().add(contatoButton2, gridBagConstraints);

        contatoLabel1.setText("Data Alteração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(txtDataAlteracao, gridBagConstraints);

        grupoGeracao.add(rdbGerar2205);
        rdbGerar2205.setText("Gerar Evento Alteração Cadastral (2205)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(rdbGerar2205, gridBagConstraints);

        // The admission rectification option gets no gridx or gridy, so both stay RELATIVE and
        // GridBagLayout places it right after the previously added component, the 2205 option,
        // instead of in a fixed cell.
        grupoGeracao.add(rdbRetificarAdmissao);
        rdbRetificarAdmissao.setText("Retificação Admissão(2200)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(rdbRetificarAdmissao, gridBagConstraints);

        grupoGeracao.add(rdbGerar2206);
        rdbGerar2206.setText("Gerar Evento Alteração Contratual (2206)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(rdbGerar2206, gridBagConstraints);

        grupoGeracao.add(rdbRetificarTSV);
        rdbRetificarTSV.setText("Retificar Inicio TSV (2300) ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(rdbRetificarTSV, gridBagConstraints);

        grupoGeracao.add(rdbGerar2306);
        rdbGerar2306.setText("Gerar Evento Alteração Contratual (2306)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(rdbGerar2306, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(270, 96));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(270, 96));

        // Both value areas wrap lines and take a FixedLengthDocument built with 100; the same
        // setup is repeated for the new value area below.
        txtValorAnterior.setColumns(20);
        txtValorAnterior.setLineWrap(true);
        txtValorAnterior.setRows(5);
        txtValorAnterior.putClientProperty("ACCESS", 1);
        txtValorAnterior.setDocument(new FixedLengthDocument(100));
        jScrollPane1.setViewportView(txtValorAnterior);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(270, 96));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(270, 96));

        txtNovoValor.setColumns(20);
        txtNovoValor.setLineWrap(true);
        txtNovoValor.setRows(5);
        txtNovoValor.putClientProperty("ACCESS", 1);
        txtNovoValor.setDocument(new FixedLengthDocument(100));
        jScrollPane2.setViewportView(txtNovoValor);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        contatoLabel2.setText("Valor Anterior");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Novo Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        // Combined option for when both a registration and a contract change were flagged; it runs
        // the 2205 and then the 2206 generation.
        grupoGeracao.add(rdbGerar22052206);
        rdbGerar22052206.setText("Gerar Evento 2205 e 2206");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(rdbGerar22052206, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Generate button handler; all work happens in gerarEvento.
     */
    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        gerarEvento();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    /**
     * Cancel button handler; closes the dialog without generating anything.
     */
    private void contatoButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton2ActionPerformed
        fecharPanel();
    }//GEN-LAST:event_contatoButton2ActionPerformed

    private void fecharPanel() {
        dispose();
    }

    /**
     * Dispatches on the single selected option. The local tipo is never read. With nothing
     * selected only an error message is shown and the dialog stays open.
     */
    private void gerarEvento() {
        Short tipo = null;
        // opcaoNaoMarcada returns true when any of the six options is selected, so this branch is
        // the one that does the work.
        if (opcaoNaoMarcada()) {
            if (rdbRetificarAdmissao.isSelected()) {
                retificarAdmissao();
            } else if (rdbRetificarTSV.isSelected()) {
                // The TSV option calls the same method as the admission one; retificarAdmissao
                // itself picks record 2300 or 2200 from which radio is selected.
                retificarAdmissao();
            } else if (rdbGerar2205.isSelected()) {
                gerarEvento2205();
            } else if (rdbGerar2206.isSelected()) {
                gerarEvento2206();
            } else if (rdbGerar2306.isSelected()) {
                // The 2306 option goes through gerarEvento2206, which switches the service method
                // name to the 2306 one when this radio is selected.
                gerarEvento2206();
            } else if (rdbGerar22052206.isSelected()) {
                // gerarEvento2205 disposes the dialog on success or failure, but dispose only
                // releases the window, so gerarEvento2206 still runs here and reads the selected
                // radio and date from the components.
                gerarEvento2205();
                gerarEvento2206();
            }
            // Closes the dialog after any dispatched option, even if the called method already
            // disposed it or reported a failure.
            dispose();
        } else {
            DialogsHelper.showError("Marque uma opção");
        }
    }

    /**
     * Shows or hides options by collaborator type. A type other than employee or minor apprentice
     * gets 2205, TSV rectification and 2306. An employee or apprentice gets admission
     * rectification plus generation options picked by the flags. Example: altCadastral 1 and
     * altContratual 0 leaves only 2205 and admission rectification visible among the options.
     */
    private void verificarLiberacaoPainel() {
        // Compares the type identifier with the enum values, so getTipoColaborador must be
        // non-null or this throws NullPointerException.
        if (!colaborador.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.EMPREGADO.getValue())
                && !colaborador.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {
            this.rdbRetificarAdmissao.setVisible(false);

            this.rdbGerar2205.setVisible(true);
            this.rdbGerar2206.setVisible(false);
            this.rdbGerar22052206.setVisible(false);
            this.rdbRetificarTSV.setVisible(true);
            this.rdbGerar2306.setVisible(true);
        } else {
            this.rdbRetificarAdmissao.setVisible(true);

            // Both flags equal to 1 offer only the combined option. If neither flag is 1 none of
            // these branches runs, and the 2205, 2206 and combined options keep their current
            // visibility, which is visible after initComponents.
            if (this.altCadastral.equals((short) 1) && this.altContratual.equals((short) 1)) {
                this.rdbGerar22052206.setVisible(true);
                this.rdbGerar2205.setVisible(false);
                this.rdbGerar2206.setVisible(false);
            } else if (this.altCadastral.equals((short) 1)) {
                this.rdbGerar2205.setVisible(true);
                this.rdbGerar22052206.setVisible(false);
                this.rdbGerar2206.setVisible(false);
            } else if (this.altContratual.equals((short) 1)) {
                this.rdbGerar2206.setVisible(true);
                this.rdbGerar2205.setVisible(false);
                this.rdbGerar22052206.setVisible(false);
            }
            // TSV rectification and 2306 are hidden for employees and apprentices whatever the
            // flags.
            this.rdbRetificarTSV.setVisible(false);
            this.rdbGerar2306.setVisible(false);

        }

    }

    /**
     * Builds the dialog with the given collaborator, flags and texts, sizes it to 500 by 400 and
     * centres it on screen.
     */
    public static void panelAlteracaoColaboradorEsocial(Colaborador c, Short gerarAlteracaoCadastral, Short gerarAlteracaoContratual, String valorAnterior, String valorNovo) {
        EventosAlteracaoColaboradorESocialPanel dialog = new EventosAlteracaoColaboradorESocialPanel(c, gerarAlteracaoCadastral, gerarAlteracaoContratual, valorAnterior, valorNovo);
        // Bounds at 0,0 are only a size; setLocationRelativeTo(null) then centres the dialog on
        // the screen.
        dialog.setBounds(0, 0, 500, 400);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // Always-on-top and the title are set after setVisible(true), so they are applied to a
        // window that is already shown.
        dialog.setAlwaysOnTop(true);
        dialog.setTitle("Gerar Eventos eSocial");

    }

    /**
     * Opens the rectification panel instead of generating anything here.
     */
    private void retificarAdmissao() {
        // Both rectification options call this method. Each opens the rectification panel for its
        // record (2300 for TSV, 2200 otherwise) with the same colaborador, then closes this dialog.
        EventosRetificacaoEsocialPanel.panelRetificacaoEventos(colaborador, rdbRetificarTSV.isSelected() ? ConstantsESocial.REGISTRO_2300 : ConstantsESocial.REGISTRO_2200);
        dispose();
    }

    /**
     * Sends the collaborator, the date from the date field, the logged user and the company as
     * request attributes and runs the service method for event 2205. On ExceptionService it logs,
     * shows the message and disposes. Other exception types pass to the caller. A success message
     * is shown only if execute returns normally.
     */
    private void gerarEvento2205() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", colaborador);
            // Read at call time, so a date the user typed replaces the one set in the constructor.
            r.setAttribute("dataAlteracao", this.txtDataAlteracao.getCurrentDate());
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The service looks up the operation by this method name string, so a change to the
            // name must match the service side.
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAlteracaoCadastral2205");
            DialogsHelper.showInfo("Evento de Alteracao criado com sucesso!");
            // Disposing on success here means the combined option loses the dialog before
            // gerarEvento2206 runs, though its components stay readable.
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            dispose();
        }
    }

    /**
     * Requests generation of the 2206 event (2306 when that option is selected) for the
     * collaborator and the chosen date, using the logged user and company.
     */
    private void gerarEvento2206() {
        // Builds the same four request attributes as gerarEvento2205; keys must stay identical for
        // the service to find them.
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", colaborador);
            r.setAttribute("dataAlteracao", this.txtDataAlteracao.getCurrentDate());
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The 2306 method name is chosen only when the 2306 radio is selected, so the combined
            // option and the 2206 option both send the 2206 name.
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, rdbGerar2306.isSelected() ? "gerarEventoAlteracaoContrato2306" : "gerarEventoAlteracaoContrato2206");
            // Unlike gerarEvento2205, success does not dispose here; gerarEvento closes the dialog
            // after this returns.
            DialogsHelper.showInfo("Evento de Alteracao criado com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            // On failure the dialog is disposed and gerarEvento then disposes it again.
            dispose();
        }

    }
    // <editor-fold defaultstate="collapsed" desc="Variables declaration">  

    private boolean opcaoNaoMarcada() {
        // True as soon as any option is selected; the grouping means at most one of them can be.
        if (rdbGerar2205.isSelected() || rdbGerar22052206.isSelected() || rdbGerar2206.isSelected() || rdbGerar2306.isSelected() || rdbRetificarAdmissao.isSelected() || rdbRetificarTSV.isSelected()) {
            return true;
        }
        return false;
    }
    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoButton contatoButton2;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    /**
     * Button group shared by all six options, so selecting one clears the others.
     */
    private contato.swing.ContatoButtonGroup grupoGeracao;
    private contato.swing.ContatoButtonGroup grupoTipoEvento;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Generation and rectification options; their visibility is set by verificarLiberacaoPainel,
     * and gerarEvento and gerarEvento2206 read their selection state.
     */
    private contato.swing.ContatoRadioButton rdbGerar2205;
    private contato.swing.ContatoRadioButton rdbGerar22052206;
    private contato.swing.ContatoRadioButton rdbGerar2206;
    private contato.swing.ContatoRadioButton rdbGerar2306;
    private contato.swing.ContatoRadioButton rdbRetificarAdmissao;
    private contato.swing.ContatoRadioButton rdbRetificarTSV;
    /**
     * Date sent as dataAlteracao to the service; it starts at the date the dialog was built.
     */
    private contato.swing.ContatoDateTextField txtDataAlteracao;
    private contato.swing.ContatoTextArea txtNovoValor;
    private contato.swing.ContatoTextArea txtValorAnterior;
    // End of variables declaration//GEN-END:variables
// </editor-fold>
}
