/*
 * Shows a modal Swing dialog that exports a price table as a text file for one of three scale
 * models. Picking a model radio button fills the operation combo box with that model's operations,
 * and the product identification radio buttons choose between auxiliary code and identifier.
 * Confirm asks for a save location and passes the file, the table and the identification choice to
 * the matching generator bean taken from the Spring context. The table is kept in a static field
 * set by both the constructor and showDialog, so every instance shares it. An ExceptionIO failure
 * is reported in an error message, and success in an info message.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.filizola.CadastroAndAlteracaoProdutoFilizola;
import com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.toledo.CadastroAndAlteracaoProdutoToledo;
import com.touchcomp.basementorfiles.geracaoarquivosbalancapdv.urano.CadastroAndAlteracaoProdutoUrano;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.toolbaritens.ContatoToolbarCancelButton;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.border.TitledBorder;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.tabelaprecobase.operacoesbalanca.OperacoesBalanca;

public class GeracaoArquivosBalancaDialog extends JDialog {

    private final TLogger logger = TLogger.get(GeracaoArquivosBalancaDialog.class);
    /**
     * Static, so all dialogs share it: opening another dialog replaces the table that
     * gerarArquivoByOpcao of an earlier one would export.
     */
    public static TabelaPrecoBase tabelaPreco;

    /**
     * Codes passed to the generators as identificacaoProduto: 0 means auxiliary code and 1 means
     * identifier, picked from the identification radio buttons.
     */
    public final static short PRODUTO_CODIGO_AUXILIAR = 0;
    public final static short PRODUTO_IDENTIFICADOR = 1;

    public GeracaoArquivosBalancaDialog(TabelaPrecoBase tabela) {
        tabelaPreco = tabela;
        initComponents();
        // Auxiliary code starts selected, but no scale model does, so the operation combo stays
        // empty until a model is clicked.
        rdbCodAuxiliarProduto.setSelected(true);
    }

    private void initComponents() {

        groupModeloBalanca = new ContatoButtonGroup();
        groupProduto = new ContatoButtonGroup();
        cmbOperacoes = new ContatoComboBox();
        pnlTipoBalanca = new ContatoPanel();
        rdbFilizola = new ContatoRadioButton();
        rdbToledo = new ContatoRadioButton();
        rdbUrano = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoConfirmButton();
        btnCancelar = new ContatoToolbarCancelButton();
        pnlTipoBalanca1 = new ContatoPanel();
        rdbCodAuxiliarProduto = new ContatoRadioButton();
        rdbIdProduto = new ContatoRadioButton();

        getContentPane().setLayout(new GridBagLayout());

        cmbOperacoes.setMinimumSize(new Dimension(230, 25));
        cmbOperacoes.setPreferredSize(new Dimension(230, 25));
        // Combo changes trigger nothing here; the selected operation is read only when Confirm is
        // pressed.
        cmbOperacoes.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbOperacoesItemStateChanged(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The gridy values 1, 2, 4 and 5 stack the model panel, the identification panel, the
        // combo and the button row from top to bottom.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(cmbOperacoes, gridBagConstraints);

        pnlTipoBalanca.setBorder(BorderFactory.createTitledBorder(null, "Modelo Balança", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        // The button group keeps the three model buttons mutually exclusive, which the if/else
        // chain in gerarArquivoByOpcao relies on.
        groupModeloBalanca.add(rdbFilizola);
        rdbFilizola.setText("Filizola");
        rdbFilizola.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbFilizolaActionPerformed(evt);
            }
        });
        pnlTipoBalanca.add(rdbFilizola, new GridBagConstraints());

        groupModeloBalanca.add(rdbToledo);
        rdbToledo.setText("Toledo");
        rdbToledo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbToledoActionPerformed(evt);
            }
        });
        pnlTipoBalanca.add(rdbToledo, new GridBagConstraints());

        groupModeloBalanca.add(rdbUrano);
        rdbUrano.setText("Urano");
        rdbUrano.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbUranoActionPerformed(evt);
            }
        });
        pnlTipoBalanca.add(rdbUrano, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(pnlTipoBalanca, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setPreferredSize(new Dimension(120, 33));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Both buttons share row 9 inside contatoPanel1, Confirm at column 0 and Cancel at column
        // 3, so they sit side by side.
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setText("Cancelar ");
        btnCancelar.setMaximumSize(new Dimension(99, 33));
        btnCancelar.setMinimumSize(new Dimension(99, 33));
        btnCancelar.setPreferredSize(new Dimension(120, 33));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.insets = new Insets(13, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pnlTipoBalanca1.setBorder(BorderFactory.createTitledBorder(null, "Identificação Produto", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        groupProduto.add(rdbCodAuxiliarProduto);
        rdbCodAuxiliarProduto.setText("Código Auxiliar");
        rdbCodAuxiliarProduto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbCodAuxiliarProdutoActionPerformed(evt);
            }
        });
        pnlTipoBalanca1.add(rdbCodAuxiliarProduto, new GridBagConstraints());

        groupProduto.add(rdbIdProduto);
        rdbIdProduto.setText("Identificador");
        rdbIdProduto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbIdProdutoActionPerformed(evt);
            }
        });
        pnlTipoBalanca1.add(rdbIdProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(pnlTipoBalanca1, gridBagConstraints);

    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        gerarArquivoByOpcao();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        // Closing the dialog ends the blocking setVisible call in showDialog.
        this.dispose();
    }

    private void rdbFilizolaActionPerformed(ActionEvent evt) {
        // Model codes are 0 for Filizola, 1 for Toledo and 2 for Urano, matching the branches in
        // showOperacoesByTipoBalanca.
        showOperacoesByTipoBalanca((short) 0);
    }

    private void rdbToledoActionPerformed(ActionEvent evt) {
        showOperacoesByTipoBalanca((short) 1);
    }

    private void rdbUranoActionPerformed(ActionEvent evt) {
        showOperacoesByTipoBalanca((short) 2);

    }

    private void cmbOperacoesItemStateChanged(ItemEvent evt) {

    }

    /**
     * Selecting an identification option has no immediate effect; gerarArquivoByOpcao reads
     * rdbIdProduto when Confirm is pressed.
     */
    private void rdbCodAuxiliarProdutoActionPerformed(ActionEvent evt) {

    }

    private void rdbIdProdutoActionPerformed(ActionEvent evt) {

    }

    private ContatoComboBox cmbOperacoes;
    private ContatoConfirmButton btnConfirmar;
    private ContatoToolbarCancelButton btnCancelar;
    private ContatoPanel contatoPanel1;
    private ContatoRadioButton rdbFilizola;
    private ContatoRadioButton rdbToledo;
    private ContatoRadioButton rdbUrano;
    private ContatoPanel pnlTipoBalanca;
    private ContatoButtonGroup groupModeloBalanca;
    private ContatoButtonGroup groupProduto;
    private ContatoPanel pnlTipoBalanca1;
    private ContatoRadioButton rdbCodAuxiliarProduto;
    private ContatoRadioButton rdbIdProduto;

    /**
     * The dialog is modal, so setVisible blocks the caller until Cancel disposes it or the window
     * is closed; the size is fixed at 350 by 350 and the dialog is centered on the screen.
     */
    public static void showDialog(TabelaPrecoBase tabela) {
        GeracaoArquivosBalancaDialog alterarPreco = new GeracaoArquivosBalancaDialog(tabela);
        alterarPreco.setSize(350, 350);
        alterarPreco.setLocationRelativeTo(null);
        alterarPreco.setModal(true);
        alterarPreco.setTitle("Geração Arquivos Balança");
        // Repeats the assignment done by the constructor, so the static table refers to this
        // call's argument.
        tabelaPreco = tabela;
        alterarPreco.setVisible(true);
    }

    /**
     * Builds the operation list for a model code. Code 1 gets only item registration, and every
     * other code gets item registration (type 0) and sector registration (type 1). For example,
     * clicking Toledo passes 1 and the combo shows a single "Cadastro de Itens" entry of type 0.
     */
    private void showOperacoesByTipoBalanca(short tipoBalanca) {

        List<OperacoesBalanca> operacoes = new ArrayList<OperacoesBalanca>();

        if (ToolMethods.isEquals(Short.valueOf(tipoBalanca), Short.valueOf((short) 0))) {

            operacoes.add(new OperacoesBalanca(Short.valueOf((short) 0), "Cadastro de Itens"));
            operacoes.add(new OperacoesBalanca(Short.valueOf((short) 1), "Cadastro de Setor"));

        } else if (ToolMethods.isEquals(Short.valueOf(tipoBalanca), Short.valueOf((short) 1))) {

            operacoes.add(new OperacoesBalanca(Short.valueOf((short) 0), "Cadastro de Itens"));

        } else {

            operacoes.add(new OperacoesBalanca(Short.valueOf((short) 0), "Cadastro de Itens"));
            operacoes.add(new OperacoesBalanca(Short.valueOf((short) 1), "Cadastro de Setor"));

        }

        // Replacing the model drops the earlier choice; a DefaultComboBoxModel built from a
        // non-empty array selects its first element, so after any model click the combo always has
        // a selection.
        cmbOperacoes.setModel(new DefaultComboBoxModel(operacoes.toArray()));
        cmbOperacoes.repaint();

    }

    private void gerarArquivoByOpcao() {

        File out = null;
        // Null only while no scale model has been chosen, in which case Confirm silently does
        // nothing.
        OperacoesBalanca op = (OperacoesBalanca) cmbOperacoes.getSelectedItem();
        if (op == null) {
            return;
        }

        Short identificacaoProduto = PRODUTO_CODIGO_AUXILIAR;
        // Defaults to auxiliary code unless the identifier button is selected.
        if (rdbIdProduto.isSelected()) {
            identificacaoProduto = PRODUTO_IDENTIFICADOR;
        }

        try {
            // The generator is chosen from the selected radio button, not from the combo entry.
            // The final else therefore handles Urano, since op is non-null only after some model
            // was clicked.
            if (rdbFilizola.isSelected()) {
                // Operation type 0 (items) suggests CADTXT.txt and any other type suggests
                // SETORTXT.txt. Both branches pass the same table and identification code to the
                // Filizola generator.
                if (ToolMethods.isEquals(op.getTipo(), Short.valueOf((short) 0))) {
                    out = ContatoFileChooserUtilities.getDirectoryAndFileToSave("CADTXT.txt");
                    ConfApplicationContext.getBean(CadastroAndAlteracaoProdutoFilizola.class).gerarArquivo(out, tabelaPreco, identificacaoProduto);
                } else {
                    out = ContatoFileChooserUtilities.getDirectoryAndFileToSave("SETORTXT.txt");
                    ConfApplicationContext.getBean(CadastroAndAlteracaoProdutoFilizola.class).gerarArquivo(out, tabelaPreco, identificacaoProduto);
                }
            } else if (rdbToledo.isSelected()) {
                // Toledo offers only item registration, so the operation type is not checked here.
                out = ContatoFileChooserUtilities.getDirectoryAndFileToSave("TXITENS.txt");
                ConfApplicationContext.getBean(CadastroAndAlteracaoProdutoToledo.class).gerarArquivo(out, tabelaPreco, identificacaoProduto);
            } else {
                // Same split as the Filizola branch: type 0 suggests CADTXT.txt and sector
                // suggests SETORTXT.txt, both going to the Urano generator.
                if (ToolMethods.isEquals(op.getTipo(), Short.valueOf((short) 0))) {
                    out = ContatoFileChooserUtilities.getDirectoryAndFileToSave("CADTXT.txt");
                    ConfApplicationContext.getBean(CadastroAndAlteracaoProdutoUrano.class).gerarArquivo(out, tabelaPreco, identificacaoProduto);
                } else {
                    out = ContatoFileChooserUtilities.getDirectoryAndFileToSave("SETORTXT.txt");
                    ConfApplicationContext.getBean(CadastroAndAlteracaoProdutoUrano.class).gerarArquivo(out, tabelaPreco, identificacaoProduto);
                }
            }
        } catch (ExceptionIO ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo." + ex.getMessage());
            // Returning here keeps the success message from appearing after a failure.
            return;
        }

        // Reached only when the chosen generator returned without throwing ExceptionIO.
        DialogsHelper.showInfo("Arquivo gerado com sucesso.");

    }

}
