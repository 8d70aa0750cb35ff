/*
 * Swing panel for editing an email template record (ModeloEmail): a description, a subject, a
 * free-text body with @token@ markers, a table of image files kept as bytes, and a linked
 * dynamic-observation object. The overridden BasePanel hooks move data both ways.
 * currentObjectToScreen copies a loaded record into the widgets, screenToCurrentObject builds a
 * new record from them, and isValidBeforeSave checks that record before it is stored through the
 * DAO returned by getDAO. Each token button carries a name in its "texto" client property, and a
 * click inserts that name between @ signs at the caret of the body text area. Checkboxes show or
 * hide the toolbars of token buttons by group, and the constructor must build the widgets before
 * initFields and putTextFields touch them.
 */
package mentor.gui.frame.dadosbasicos.modeloemail;

import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ModeloEmailImagens;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.text.BadLocationException;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modeloemail.model.ModEmailImagensColumnModel;
import mentor.gui.frame.dadosbasicos.modeloemail.model.ModEmailImagensTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Implements ActionListener so that one handler, actionPerformed, can serve every token button.
 * initFields registers the panel on each of them, so the panel instance is the shared listener,
 * and the button that fired is told apart only by its client property.
 */
public class ModeloEmailFrame extends BasePanel implements ActionListener {

    /**
     * Builds the widgets first, then wires the listeners and the image table model, then attaches
     * the token names. initFields and putTextFields both dereference fields that initComponents
     * assigns, so calling either one earlier would throw a NullPointerException. initFields also
     * replaces the four-row DefaultTableModel installed by initComponents, which only has effect
     * because it runs second.
     */
    public ModeloEmailFrame() {
        initComponents();
        initFields();
        putTextFields();
    }

    /**
     * Copies the ModeloEmail held in currentObject into the widgets, and changes nothing when
     * currentObject is null. The company field shows the name of the record's company's person.
     * The update date is stored through setDataAtualizacaoCurrentObject so that
     * screenToCurrentObject can hand the same value back. The image rows and the
     * dynamic-observation object are loaded from the record last.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ModeloEmail vo = (ModeloEmail) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtTitulo.setText(vo.getTituloEmail());
            // The body text area is written only when the record has a model. For a null model it
            // keeps the text it already holds, so the previous content stays visible rather than
            // being blanked here.
            if (vo.getModelo() != null) {
                txtBodyModelo.setText(vo.getModelo());
            }
            // The update date is kept on the panel rather than in a widget. screenToCurrentObject
            // reads it back with getDataAtualizacaoCurrentObject, so the record built for saving
            // carries the date it was loaded with.
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
            // Image rows come from the record's list. getModeloEmailImagens reads the table's
            // objects back and relinks each to the record being saved, so rows loaded here and
            // rows added by the search button end up in the same list.
            tblAnexosCorpoEmail.addRows(vo.getModeloEmailImagens(), false);
            // The dynamic-observation finder receives the linked object. screenToCurrentObject
            // reads its current object back and casts it to ObjectObsDinamica, so whatever the
            // user picks in that tab replaces this value on save.
            pnlOBSDinamica.setAndShowCurrentObject(vo.getObjectObsDinamica());
        }
    }

    /**
     * Builds a new ModeloEmail from the widgets and stores it in currentObject, replacing the
     * instance that was loaded. Only what the widgets, the image table, the finder panel and the
     * stored update date hold reaches the new record, so any property of the loaded record that
     * has no widget here is not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        ModeloEmail vo = new ModeloEmail();
        // The identifier is copied only when the read-only field holds a value. A record started
        // from a cleared screen therefore keeps a null identifier, while an edited record keeps
        // the identifier shown by currentObjectToScreen.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged-in company from StaticObjects, not the company of the
        // record that was loaded. Saving an existing record therefore assigns it to the company of
        // the current session, and txtEmpresa is display only.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(getDataAtualizacaoCurrentObject());
        // The registration date is taken from txtDataCadastro, which holds the stored date or,
        // for a new record, the current date set by clearScreen.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setTituloEmail(txtTitulo.getText());
        // The body keeps the @token@ markers inserted by the toolbar buttons as plain text. For
        // example, clicking the Cliente button after typing "Dear " leaves "Dear @nome cliente@"
        // in the model.
        vo.setModelo(substituirQuebraLinha(txtBodyModelo.getText()));
        // The new record is passed in so that every image row is pointed at it before the list is
        // attached. Rows loaded earlier still refer to their previous parent until this call
        // relinks them.
        vo.setModeloEmailImagens(getModeloEmailImagens(vo));
        // The cast assumes the finder panel holds an ObjectObsDinamica or null. initFields gives
        // the panel the ObjectObsDinamica DAO, so its lookups return that type.
        vo.setObjectObsDinamica((ObjectObsDinamica) pnlOBSDinamica.getCurrentObject());
        this.currentObject = vo;
    }

    /**
     * Supplies the DAO for ModeloEmail records, fetched from the DAOFactory singleton on each call
     * rather than cached in a field.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOModeloEmail();
    }

    /**
     * Puts focus on the description, the first editable field. The identifier, company and
     * registration-date fields are made read-only in initComponents, so the user cannot type into
     * them.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();

    }

    /**
     * Checks the record built by screenToCurrentObject, not the widgets, so screenToCurrentObject
     * has to run first for the check to see current input. The checks run in order: description,
     * model body, then subject. The first failure shows an error dialog and returns false, and a
     * null currentObject returns false without any dialog.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        ModeloEmail vo = (ModeloEmail) currentObject;
        if (vo == null) {
            return false;
        }
        // The description must hold at least one non-blank character. A value of "   " trims to
        // length 0 and fails. On failure focus returns to the description field so the user can
        // type it at once.
        value = (vo.getDescricao() != null) && (vo.getDescricao().trim().length() > 0);
        if (!value) {
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return value;
        }
        // The body is checked only for null or zero length, without trimming. A body made only of
        // spaces or line breaks passes, unlike the description and subject rules. No field
        // receives focus on failure because the body sits in a tab.
        value = (vo.getModelo() != null) && (vo.getModelo().length() > 0);
        if (!value) {
            DialogsHelper.showError("Cadastre um Modelo de Email!");
            return value;
        }
        // The subject follows the same trimmed non-blank rule as the description. For example, "
        // " fails and " Pedido " passes, but no field receives focus on failure.
        value = (vo.getTituloEmail() != null) && (vo.getTituloEmail().trim().length() > 0);
        if (!value) {
            DialogsHelper.showError("Informe o Título do Email!");
            return value;
        }
        // Reached only when all three checks pass, so the value returned here is always true.
        return value;
    }

    /**
     * Resets the screen for a new record. After the base class clears the widgets, the
     * registration date becomes the current date and the company field shows the logged-in
     * company, the same company screenToCurrentObject will assign.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        // Needs a logged-in company whose person is set, since the name is read through two
        // getters without a null check.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Hides the event, invoice, order, relationship and CTe toolbars so they match their
        // checkboxes, which start cleared.
        enableDisableDadosEvento(false);
        enableDisableDadosNota(false);
        enableDisableDadosPedido(false);
        enableDisableDadosRelacionamento(false);
        enableDisableCte(false);
    }

    /**
     * Runs once from the constructor. It registers this panel as the listener of each token button
     * and hands the purchase-quote, purchase-order and RPS toolbars to their checkboxes. It also
     * hides the CTe toolbar, installs the image table's model and column model, and gives the
     * dynamic-observation finder its DAO.
     */
    private void initFields() {
        // Each button registered here also gets a "texto" client property in putTextFields,
        // because actionPerformed builds the inserted token from that property. A new token button
        // needs both a line here and a line there.
        btnNrPedido.addActionListener(this);
        btnIdPedido.addActionListener(this);
        btnCliente.addActionListener(this);
        btnRepresentante.addActionListener(this);
        btnCondPagamento.addActionListener(this);
        btnTipoFrete.addActionListener(this);
        btnSituacaoPedido.addActionListener(this);
        btnNrNota.addActionListener(this);
        btnSerie.addActionListener(this);
        btnDataEmissao.addActionListener(this);
        btnChaveNfe.addActionListener(this);
        btnCodPedido.addActionListener(this);
        btnIdPedidoMobile.addActionListener(this);
        btnNomeEmissor.addActionListener(this);
        btnCNPJEmissor.addActionListener(this);
        btnDescRel.addActionListener(this);
        btnDescSol.addActionListener(this);
        btnDtAgend.addActionListener(this);
        btnDtRel.addActionListener(this);
        btnDtSol.addActionListener(this);
        btnDataPrevFinalizacao.addActionListener(this);
        btnIdPessoaRel.addActionListener(this);
        btnIdRel.addActionListener(this);
        btnIdUsuAgend.addActionListener(this);
        btnIdUsuAtend.addActionListener(this);
        btnIdUsuSol.addActionListener(this);
        btnNomePessoa.addActionListener(this);
        btnNomeUsuAgend.addActionListener(this);
        btnObservacaoAgend.addActionListener(this);
        btnNomeUsuSol.addActionListener(this);
        btnCPFCNPJSol.addActionListener(this);
        btnNomeUsuAtend.addActionListener(this);
        btnPrioridade.addActionListener(this);
        btnTipoEvento.addActionListener(this);
        btnCteChave.addActionListener(this);
        btnCteDataPrevEnt.addActionListener(this);
        btnCteDestinatario.addActionListener(this);
        btnCteDtEmissao.addActionListener(this);
        btnCteExpedidor.addActionListener(this);
        btnCteNumero.addActionListener(this);
        btnCteRecebedor.addActionListener(this);
        btnCteRemetente.addActionListener(this);
        btnCteSerie.addActionListener(this);
        btnCteTomador.addActionListener(this);
        btnCotacaoCompraNumero.addActionListener(this);
        btnCotacaoCompraFornecedor.addActionListener(this);
        btnCotacaoCompraDataCotacao.addActionListener(this);
        btnCotacaoCompraUsuarioComprador.addActionListener(this);
        btnOrdemCompraNumero.addActionListener(this);
        btnOrdemCompraFornecedor.addActionListener(this);
        btnOrdemCompraDataPrevFaturamento.addActionListener(this);
        btnOrdemCompraDataPrevChegada.addActionListener(this);
        btnOrdemCompraDataEmissao.addActionListener(this);
        btnOrdemCompraUsuarioComprador.addActionListener(this);
        btnRPSNrNFSe.addActionListener(this);
        btnRPSData.addActionListener(this);
        btnRPSNumero.addActionListener(this);
        btnRPSCNPJEmissor.addActionListener(this);
        btnRPSCodigoVerificacao.addActionListener(this);
        btnRPSCNPJTomador.addActionListener(this);
        btnRPSSerie.addActionListener(this);
        btnFoneUsuAgendamento.addActionListener(this);
        btnFoneUsuCadastro.addActionListener(this);
        btnFoneUsuSolucao.addActionListener(this);
        btnEmailUsuAgendamento.addActionListener(this);
        btnEmailUsuCadastro.addActionListener(this);
        btnEmailUsuSolucao.addActionListener(this);
        btnProcedencia.addActionListener(this);
        btnClassificacao.addActionListener(this);
        btnNrProtocolo.addActionListener(this);
        btnDataHoraEnvioNota.addActionListener(this);
        btnDataHoraEnvioRelacionamento.addActionListener(this);
        btnUsuarioEnvio.addActionListener(this);
        // These three toolbars are tied to their checkboxes through
        // addComponentToControlVisibility, not through a handler method in this class as the other
        // five groups are. clearScreen does not touch them.
        chkDadosCotacaoCompra.addComponentToControlVisibility(toolbarCotacaoCompra);
        chkDadosOrdemCompra.addComponentToControlVisibility(toolbarOrdemCompra);
        chkDadosRPS.addComponentToControlVisibility(toolbarRps);
        // Only the CTe toolbar is hidden at construction. The order, invoice, relationship and
        // event toolbars are hidden by clearScreen together with the CTe toolbar again.
        enableDisableCte(false);
        // Replaces the four-row DefaultTableModel set in initComponents. The model starts with
        // null data, and rows are added later by currentObjectToScreen and by the image search
        // button.
        tblAnexosCorpoEmail.setModel(new ModEmailImagensTableModel(null));
        // The column model pairs with the table model above. Both come from the package's model
        // classes, so the columns shown match the ModeloEmailImagens rows the table holds.
        tblAnexosCorpoEmail.setColumnModel(new ModEmailImagensColumnModel());
        // The finder panel uses this DAO to look up ObjectObsDinamica records. Its selection is
        // read in screenToCurrentObject and filled in currentObjectToScreen.
        pnlOBSDinamica.setBaseDAO(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        putFormat1("@" + ((JButton) e.getSource()).getClientProperty("texto") + "@", "");
    }

    private void putFormat1(String formatStart, String formatEnd) {
        try {
            int start = txtBodyModelo.getSelectionStart();
            int end = txtBodyModelo.getSelectionEnd();
            // A null formatStart counts as length 0, so the end insert then goes at the unshifted
            // selection end.
            int formatStartLength = formatStart != null ? formatStart.length() : 0;
            txtBodyModelo.getDocument().insertString(start, formatStart, null);
            // actionPerformed always passes an empty formatEnd, so on that path this insert adds
            // no text. Only the token from the first insert appears.
            txtBodyModelo.getDocument().insertString(end + formatStartLength, formatEnd, null);
            // Sets the selection start back to the offset where the token was inserted, then
            // returns focus to the body so the user can keep typing after clicking a toolbar
            // button.
            txtBodyModelo.setSelectionStart(start);
            txtBodyModelo.requestFocus();
        } catch (BadLocationException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao inserir o token.");
        }
    }

    private String substituirQuebraLinha(final String text) {
        char[] b = text.toCharArray();
        StringBuffer novoText = new StringBuffer();
        char old = 0;

        return text;
    }

    /**
     * Shows or hides the order toolbar. That toolbar also holds the send date/time and
     * sending-user buttons, so those two buttons are toggled by the order checkbox as well.
     */
    private void enableDisableDadosPedido(final boolean selecionado) {
        toolbarDadosPedido.setVisible(selecionado);
    }

    /**
     * Shows or hides the invoice toolbar with the number, series, issue date, access key, issuer
     * name and issuer CNPJ buttons.
     */
    private void enableDisableDadosNota(final boolean selecionado) {
        toolbarDadosNota.setVisible(selecionado);
    }

    /**
     * The relationship tokens span three toolbars, so all three are shown or hidden together by
     * the single relationship checkbox.
     */
    private void enableDisableDadosRelacionamento(final boolean selecionado) {
        toolbarDadosRel1.setVisible(selecionado);
        toolbarDadosRel2.setVisible(selecionado);
        toolbarDadosRel3.setVisible(selecionado);
    }

    /**
     * Shows or hides the event toolbar, which holds only the event-type button.
     */
    private void enableDisableDadosEvento(final boolean selecionado) {
        toolbarDadosEvento.setVisible(selecionado);
    }

    /**
     * Attaches to each token button the name that actionPerformed wraps in @ signs. Names for the
     * invoice, order, relationship and event groups are spaced phrases, while CTe, RPS and
     * purchase names are single words or dotted paths. The name is inserted exactly as written, so
     * changing one changes the text of templates edited afterwards, while bodies already saved
     * keep the old marker.
     */
    private void putTextFields() {
        btnSerie.putClientProperty("texto", "serie np");
        btnNrNota.putClientProperty("texto", "numero np");
        btnDataEmissao.putClientProperty("texto", "data emissao np");
        btnChaveNfe.putClientProperty("texto", "chave nfe");
        btnNomeEmissor.putClientProperty("texto", "nome emissor");
        btnCNPJEmissor.putClientProperty("texto", "cnpj emissor");
        // These two names belong to buttons placed on the order toolbar in initComponents, so
        // their "nota" wording and their toolbar differ.
        btnDataHoraEnvioNota.putClientProperty("texto", "data hora envio nota");
        btnUsuarioEnvio.putClientProperty("texto", "usuario envio nota");

        btnNrPedido.putClientProperty("texto", "numero pedido");
        btnIdPedido.putClientProperty("texto", "id pedido");
        btnCliente.putClientProperty("texto", "nome cliente");
        btnRepresentante.putClientProperty("texto", "nome representante");
        btnCondPagamento.putClientProperty("texto", "cond pagamento");
        btnTipoFrete.putClientProperty("texto", "tipo frete");
        btnSituacaoPedido.putClientProperty("texto", "situacao pedido");
        btnCodPedido.putClientProperty("texto", "codigo pedido");
        btnIdPedidoMobile.putClientProperty("texto", "id pedido mobile");

        // Relationship names keep their abbreviations and dots exactly. For example, btnIdRel
        // inserts "@id. rel@" and btnNomeUsuAtend inserts "@nome usu. atend. rel@".
        btnIdRel.putClientProperty("texto", "id. rel");
        btnDtRel.putClientProperty("texto", "data rel");
        btnDescRel.putClientProperty("texto", "descricao rel");
        btnIdPessoaRel.putClientProperty("texto", "id. pessoa rel");
        btnNomePessoa.putClientProperty("texto", "nome pessoa rel");
        btnCPFCNPJSol.putClientProperty("texto", "cpfcnpj pessoa rel");
        btnIdUsuAtend.putClientProperty("texto", "id. usu. atend. rel");
        btnNomeUsuAtend.putClientProperty("texto", "nome usu. atend. rel");
        btnDtAgend.putClientProperty("texto", "data agend. rel");
        btnIdUsuAgend.putClientProperty("texto", "id. usu. agend. rel");
        btnNomeUsuAgend.putClientProperty("texto", "nome usu. agend. rel");
        btnObservacaoAgend.putClientProperty("texto", "observ. rel");
        btnDtSol.putClientProperty("texto", "data sol. rel");
        btnDataPrevFinalizacao.putClientProperty("texto", "data prev. finaliz. rel");
        btnIdUsuSol.putClientProperty("texto", "id. usu. sol. rel");
        btnNomeUsuSol.putClientProperty("texto", "nome usu. sol. rel");
        btnDescSol.putClientProperty("texto", "descricao sol. rel");
        btnPrioridade.putClientProperty("texto", "prioridade rel");
        btnDataHoraEnvioRelacionamento.putClientProperty("texto", "data hora envio rel");
        btnFoneUsuAgendamento.putClientProperty("texto", "fone usuario agend rel");
        btnFoneUsuCadastro.putClientProperty("texto", "fone usuario cad rel");
        btnFoneUsuSolucao.putClientProperty("texto", "fone usuario sol rel");
        btnEmailUsuAgendamento.putClientProperty("texto", "email usuario agend rel");
        btnEmailUsuCadastro.putClientProperty("texto", "email usuario cad rel");
        btnEmailUsuSolucao.putClientProperty("texto", "email usuario sol rel");
        btnClassificacao.putClientProperty("texto", "classificacao marketing rel");
        btnNrProtocolo.putClientProperty("texto", "nr protocolo marketing rel");
        btnProcedencia.putClientProperty("texto", "procedencia solicitacao rel");

        // The event group has a single token, "@tipo evento@".
        btnTipoEvento.putClientProperty("texto", "tipo evento");

        // CTe names are single camel-case words ending in "Cte". For example, btnCteChave inserts
        // "@chaveCte@".
        btnCteChave.putClientProperty("texto", "chaveCte");
        btnCteDataPrevEnt.putClientProperty("texto", "dataPrevEntregaCte");
        btnCteDestinatario.putClientProperty("texto", "destinatarioCte");
        btnCteDtEmissao.putClientProperty("texto", "dataEmissaoCte");
        btnCteExpedidor.putClientProperty("texto", "expedidorCte");
        btnCteNumero.putClientProperty("texto", "numeroCte");
        btnCteRecebedor.putClientProperty("texto", "recebedorCte");
        btnCteRemetente.putClientProperty("texto", "remetenteCte");
        btnCteSerie.putClientProperty("texto", "serieCte");
        btnCteTomador.putClientProperty("texto", "tomadorCte");

        // Purchase-quote names are dotted paths. For example, btnCotacaoCompraNumero inserts
        // "@itemCotacaoCompra.cotacaoCompra.identificador@" and btnCotacaoCompraFornecedor inserts
        // "@unidadeFaturamentoFornecedor.fornecedor.pessoa.nome@".
        btnCotacaoCompraNumero.putClientProperty("texto", "itemCotacaoCompra.cotacaoCompra.identificador");
        btnCotacaoCompraFornecedor.putClientProperty("texto", "unidadeFaturamentoFornecedor.fornecedor.pessoa.nome");
        btnCotacaoCompraDataCotacao.putClientProperty("texto", "itemCotacaoCompra.cotacaoCompra.dataCotacaoCompra");
        btnCotacaoCompraUsuarioComprador.putClientProperty("texto", "itemCotacaoCompra.cotacaoCompra.usuarioComprador.pessoa.nome");

        // Purchase-order names are bare words without a group suffix. So "@numero@" differs from
        // "@numero pedido@" and "@numero np@", and "@dataEmissao@" differs from "@data emissao
        // np@" and "@dataEmissaoCte@".
        btnOrdemCompraNumero.putClientProperty("texto", "numero");
        btnOrdemCompraFornecedor.putClientProperty("texto", "fornecedor");
        btnOrdemCompraDataPrevFaturamento.putClientProperty("texto", "dataPrevFaturamento");
        btnOrdemCompraDataPrevChegada.putClientProperty("texto", "dataPrevChegada");
        btnOrdemCompraDataEmissao.putClientProperty("texto", "dataEmissao");
        btnOrdemCompraUsuarioComprador.putClientProperty("texto", "usuarioComprador");

        // RPS names end in "NFSe", which keeps them apart from the CTe and invoice tokens. For
        // example, btnRPSData inserts "@dataEmissaoNFSe@".
        btnRPSData.putClientProperty("texto", "dataEmissaoNFSe");
        btnRPSNrNFSe.putClientProperty("texto", "numeroNFSe");
        btnRPSCNPJEmissor.putClientProperty("texto", "cnpjemissorNFSe");
        btnRPSCNPJTomador.putClientProperty("texto", "cnpjtomadorNFSe");
        btnRPSCodigoVerificacao.putClientProperty("texto", "codigoVerificacaoNFSe");
        btnRPSNumero.putClientProperty("texto", "numerorpsNFSe");
        btnRPSSerie.putClientProperty("texto", "serierpsNFSe");

    }

    /**
     * Shows or hides the CTe toolbar. It is called from initFields and clearScreen with false and
     * from the CTe checkbox handler with that checkbox's state.
     */
    private void enableDisableCte(final boolean selected) {
        toolbarCTe.setVisible(selected);
    }

    /**
     * Handler for the order checkbox. The toolbar's visibility follows isSelected, read after the
     * click, so a checked box shows the order tokens.
     */
    private void chkDadosPedidoActionPerformed(java.awt.event.ActionEvent evt) {
        enableDisableDadosPedido(chkDadosPedido.isSelected());
    }

    /**
     * Handler for the invoice checkbox. It works like the order handler and has no other side
     * effect.
     */
    private void chkDadosNotaActionPerformed(java.awt.event.ActionEvent evt) {
        enableDisableDadosNota(chkDadosNota.isSelected());
    }

    /**
     * Handler for the relationship checkbox, which toggles all three relationship toolbars at
     * once.
     */
    private void chkDadosRelacionamentoActionPerformed(java.awt.event.ActionEvent evt) {
        enableDisableDadosRelacionamento(chkDadosRelacionamento.isSelected());
    }

    /**
     * Handler for the NFe event checkbox, which toggles the single-button event toolbar.
     */
    private void chkDadosEventoActionPerformed(java.awt.event.ActionEvent evt) {
        enableDisableDadosEvento(chkDadosEvento.isSelected());
    }

    /**
     * Handler for the CTe checkbox. This toolbar starts hidden from initFields, so checking the
     * box is what first reveals it.
     */
    private void chkDadosCteActionPerformed(java.awt.event.ActionEvent evt) {
        enableDisableCte(chkDadosCte.isSelected());
    }

    /**
     * Adapter from the search button's ActionEvent to the overload without arguments, which does
     * the work.
     */
    private void btnPesqAnexosCorpoEmailActionPerformed(ActionEvent evt) {
        btnPesqAnexosCorpoEmailActionPerformed();
    }

    /**
     * Adapter from the remove button's ActionEvent to the overload without arguments.
     */
    private void btnRemAnexosCorpoEmailActionPerformed(ActionEvent evt) {
        btnRemAnexosCorpoEmailActionPerformed();
    }

    /**
     * Removes the rows selected in the image table. Because screenToCurrentObject reads the
     * table's objects, only the rows left are saved with the template.
     */
    private void btnRemAnexosCorpoEmailActionPerformed() {
        tblAnexosCorpoEmail.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Lets the user pick image files and adds one ModeloEmailImagens row per file. Each row gets
     * the file's simple name as its description and the whole file content as bytes. The parent
     * record is set later, by getModeloEmailImagens, when the screen is saved.
     */
    private void btnPesqAnexosCorpoEmailActionPerformed() {
        try {
            // An empty list from the chooser adds no rows.
            List<File> files = ContatoFileChooserUtilities.getFiles();
            for (File file : files) {
                ModeloEmailImagens m = new ModeloEmailImagens();
                m.setDescricao(file.getName());
                // The file is read fully into memory and kept on the row. For example, choosing
                // "logo.png" adds a row described as "logo.png" holding that file's bytes.
                m.setDataImagem(ContatoFileChooserUtilities.getBytesOfFile(file.getAbsolutePath()));
                tblAnexosCorpoEmail.addRow(m);
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as imagens.");
        }
    }

    /**
     * Sets the parent of each table row to the given record, then returns the table's objects. The
     * rows are cast to ModeloEmailImagens, which holds because the only rows added come from the
     * record's image list or from the search button. An empty table returns the empty result of
     * getObjects.
     */
    private List<ModeloEmailImagens> getModeloEmailImagens(final ModeloEmail vo) {
        for (Object o : tblAnexosCorpoEmail.getObjects()) {
            ((ModeloEmailImagens) o).setModeloEmail(vo);
        }
        return tblAnexosCorpoEmail.getObjects();
    }

    /**
     * Creates every widget and lays them out with GridBagLayout. The top area has labels on rows
     * 0, 2 and 4 and fields on rows 1, 3 and 5. Row 6 holds a tabbed pane with three tabs: the
     * body editor with its token toolbars, the image table, and the dynamic-observation finder.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        txtDescricao = new contato.swing.ContatoTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtTitulo = new contato.swing.ContatoTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlBody = new contato.swing.ContatoPanel();
        pnlDadosTag = new contato.swing.ContatoPanel();
        chkDadosNota = new contato.swing.ContatoCheckBox();
        chkDadosPedido = new contato.swing.ContatoCheckBox();
        chkDadosRelacionamento = new contato.swing.ContatoCheckBox();
        chkDadosEvento = new contato.swing.ContatoCheckBox();
        chkDadosCte = new contato.swing.ContatoCheckBox();
        chkDadosCotacaoCompra = new contato.swing.ContatoCheckBox();
        chkDadosOrdemCompra = new contato.swing.ContatoCheckBox();
        chkDadosRPS = new contato.swing.ContatoCheckBox();
        toolbarDadosPedido = new contato.swing.ContatoToolbar();
        btnIdPedido = new contato.swing.ContatoButton();
        btnNrPedido = new contato.swing.ContatoButton();
        btnCliente = new contato.swing.ContatoButton();
        btnRepresentante = new contato.swing.ContatoButton();
        btnCondPagamento = new contato.swing.ContatoButton();
        btnTipoFrete = new contato.swing.ContatoButton();
        btnSituacaoPedido = new contato.swing.ContatoButton();
        btnDataHoraEnvioNota = new contato.swing.ContatoButton();
        btnUsuarioEnvio = new contato.swing.ContatoButton();
        btnCodPedido = new contato.swing.ContatoButton();
        btnIdPedidoMobile = new contato.swing.ContatoButton();
        toolbarDadosNota = new contato.swing.ContatoToolbar();
        btnNrNota = new contato.swing.ContatoButton();
        btnSerie = new contato.swing.ContatoButton();
        btnDataEmissao = new contato.swing.ContatoButton();
        btnChaveNfe = new contato.swing.ContatoButton();
        btnNomeEmissor = new contato.swing.ContatoButton();
        btnCNPJEmissor = new contato.swing.ContatoButton();
        toolbarDadosRel1 = new contato.swing.ContatoToolbar();
        btnIdRel = new contato.swing.ContatoButton();
        btnDtRel = new contato.swing.ContatoButton();
        btnDescRel = new contato.swing.ContatoButton();
        btnIdPessoaRel = new contato.swing.ContatoButton();
        btnNomePessoa = new contato.swing.ContatoButton();
        btnCPFCNPJSol = new contato.swing.ContatoButton();
        btnPrioridade = new contato.swing.ContatoButton();
        btnIdUsuAtend = new contato.swing.ContatoButton();
        btnNomeUsuAtend = new contato.swing.ContatoButton();
        btnFoneUsuCadastro = new contato.swing.ContatoButton();
        btnEmailUsuCadastro = new contato.swing.ContatoButton();
        btnProcedencia = new contato.swing.ContatoButton();
        btnClassificacao = new contato.swing.ContatoButton();
        btnNrProtocolo = new contato.swing.ContatoButton();
        toolbarDadosRel2 = new contato.swing.ContatoToolbar();
        btnDtAgend = new contato.swing.ContatoButton();
        btnIdUsuAgend = new contato.swing.ContatoButton();
        btnNomeUsuAgend = new contato.swing.ContatoButton();
        btnFoneUsuAgendamento = new contato.swing.ContatoButton();
        btnEmailUsuAgendamento = new contato.swing.ContatoButton();
        btnObservacaoAgend = new contato.swing.ContatoButton();
        btnDataHoraEnvioRelacionamento = new contato.swing.ContatoButton();
        btnDataPrevFinalizacao = new contato.swing.ContatoButton();
        toolbarDadosRel3 = new contato.swing.ContatoToolbar();
        btnDtSol = new contato.swing.ContatoButton();
        btnIdUsuSol = new contato.swing.ContatoButton();
        btnNomeUsuSol = new contato.swing.ContatoButton();
        btnEmailUsuSolucao = new contato.swing.ContatoButton();
        btnFoneUsuSolucao = new contato.swing.ContatoButton();
        btnDescSol = new contato.swing.ContatoButton();
        toolbarDadosEvento = new contato.swing.ContatoToolbar();
        btnTipoEvento = new contato.swing.ContatoButton();
        toolbarCTe = new contato.swing.ContatoToolbar();
        btnCteSerie = new contato.swing.ContatoButton();
        btnCteNumero = new contato.swing.ContatoButton();
        btnCteDtEmissao = new contato.swing.ContatoButton();
        btnCteDataPrevEnt = new contato.swing.ContatoButton();
        btnCteChave = new contato.swing.ContatoButton();
        btnCteExpedidor = new contato.swing.ContatoButton();
        btnCteRecebedor = new contato.swing.ContatoButton();
        btnCteTomador = new contato.swing.ContatoButton();
        btnCteDestinatario = new contato.swing.ContatoButton();
        btnCteRemetente = new contato.swing.ContatoButton();
        toolbarCotacaoCompra = new contato.swing.ContatoToolbar();
        btnCotacaoCompraNumero = new contato.swing.ContatoButton();
        btnCotacaoCompraFornecedor = new contato.swing.ContatoButton();
        btnCotacaoCompraDataCotacao = new contato.swing.ContatoButton();
        btnCotacaoCompraUsuarioComprador = new contato.swing.ContatoButton();
        toolbarRps = new contato.swing.ContatoToolbar();
        btnRPSNrNFSe = new contato.swing.ContatoButton();
        btnRPSData = new contato.swing.ContatoButton();
        btnRPSNumero = new contato.swing.ContatoButton();
        btnRPSCNPJEmissor = new contato.swing.ContatoButton();
        btnRPSCodigoVerificacao = new contato.swing.ContatoButton();
        btnRPSCNPJTomador = new contato.swing.ContatoButton();
        btnRPSSerie = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtBodyModelo = new javax.swing.JTextArea();
        toolbarOrdemCompra = new contato.swing.ContatoToolbar();
        btnOrdemCompraNumero = new contato.swing.ContatoButton();
        btnOrdemCompraFornecedor = new contato.swing.ContatoButton();
        btnOrdemCompraDataPrevFaturamento = new contato.swing.ContatoButton();
        btnOrdemCompraDataPrevChegada = new contato.swing.ContatoButton();
        btnOrdemCompraDataEmissao = new contato.swing.ContatoButton();
        btnOrdemCompraUsuarioComprador = new contato.swing.ContatoButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel8 = new contato.swing.ContatoPanel();
        contatoPanel9 = new contato.swing.ContatoPanel();
        btnPesqAnexosCorpoEmail = new contato.swing.ContatoSearchButton();
        btnRemAnexosCorpoEmail = new contato.swing.ContatoDeleteButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblAnexosCorpoEmail = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        pnlOBSDinamica = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel3 = new contato.swing.ContatoLabel();

        // Outer grid layout. On row 1 the identifier sits at column 0, the registration date at
        // column 10 and the company at column 13, while the description and subject fields on rows
        // 3 and 5 span ten columns from column 0.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The identifier, company and registration-date fields are read-only. Their values come
        // from currentObjectToScreen and clearScreen, never from typing.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // A weightx of 1.0 makes the company field's cell take the extra width of the top rows, so
        // the fields to its left keep their preferred widths.
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel6.setText("Título do Email");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtTitulo, gridBagConstraints);

        // Body tab. The checkbox strip sits on row 0, the token toolbars on rows 1 to 10 and the
        // text area on row 11. Placement follows gridy, not the order of the add calls, so the
        // purchase-order toolbar added after the text area still sits on row 9 between the quote
        // and RPS toolbars.
        pnlBody.setBorder(javax.swing.BorderFactory.createTitledBorder("Modelo"));
        pnlBody.setMinimumSize(new java.awt.Dimension(620, 400));
        pnlBody.setPreferredSize(new java.awt.Dimension(620, 400));

        // Each of the first five checkboxes calls its own handler, which sets the matching
        // toolbar's visibility from isSelected.
        chkDadosNota.setText("Dados da Nota Fiscal");
        chkDadosNota.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDadosNotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosTag.add(chkDadosNota, gridBagConstraints);

        chkDadosPedido.setText("Dados do Pedido");
        chkDadosPedido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDadosPedidoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosTag.add(chkDadosPedido, gridBagConstraints);

        chkDadosRelacionamento.setText("Dados de Relacionamento");
        chkDadosRelacionamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDadosRelacionamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosTag.add(chkDadosRelacionamento, gridBagConstraints);

        chkDadosEvento.setText("Dados de Eventos NFe");
        chkDadosEvento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDadosEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosTag.add(chkDadosEvento, gridBagConstraints);

        chkDadosCte.setText("Dados CTe");
        chkDadosCte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDadosCteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosTag.add(chkDadosCte, gridBagConstraints);

        // No listener is added for the purchase-quote, purchase-order and RPS checkboxes.
        // initFields links them to their toolbars through addComponentToControlVisibility.
        chkDadosCotacaoCompra.setText("Dados Cotação de Compra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosTag.add(chkDadosCotacaoCompra, gridBagConstraints);

        chkDadosOrdemCompra.setText("Dados Ordem de Compra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosTag.add(chkDadosOrdemCompra, gridBagConstraints);

        chkDadosRPS.setText("Dados RPS/NFSe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The last checkbox takes all spare weight in the strip, so the eight checkboxes pack to
        // the left edge instead of spreading out.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDadosTag.add(chkDadosRPS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The strip fills horizontally within row 0 of the body panel and stays anchored to the
        // top-left corner.
        pnlBody.add(pnlDadosTag, gridBagConstraints);

        toolbarDadosPedido.setRollover(true);

        // Every token button uses the same bold 11-point Tahoma font and text positions. Buttons
        // differ only in text and, for some, a tooltip, and what a button inserts is set
        // separately in putTextFields.
        btnIdPedido.setText("Id Pedido");
        btnIdPedido.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnIdPedido.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnIdPedido.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosPedido.add(btnIdPedido);

        btnNrPedido.setText("Nr Pedido");
        btnNrPedido.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnNrPedido.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNrPedido.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosPedido.add(btnNrPedido);

        btnCliente.setText("Cliente");
        btnCliente.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCliente.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCliente.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosPedido.add(btnCliente);

        btnRepresentante.setText("Representante");
        btnRepresentante.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnRepresentante.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRepresentante.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosPedido.add(btnRepresentante);

        btnCondPagamento.setText("Cond Pagamento");
        btnCondPagamento.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCondPagamento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCondPagamento.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosPedido.add(btnCondPagamento);

        btnTipoFrete.setText("Tipo Frete");
        btnTipoFrete.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnTipoFrete.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnTipoFrete.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosPedido.add(btnTipoFrete);

        btnSituacaoPedido.setText("Sit Pedido");
        btnSituacaoPedido.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSituacaoPedido.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSituacaoPedido.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosPedido.add(btnSituacaoPedido);

        btnDataHoraEnvioNota.setText("Data/Hora Envio");
        btnDataHoraEnvioNota.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnDataHoraEnvioNota.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDataHoraEnvioNota.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosPedido.add(btnDataHoraEnvioNota);

        btnUsuarioEnvio.setText("Usuario");
        btnUsuarioEnvio.setToolTipText("Usuario envio nota");
        btnUsuarioEnvio.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnUsuarioEnvio.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnUsuarioEnvio.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosPedido.add(btnUsuarioEnvio);

        btnCodPedido.setText("Cod Pedido");
        btnCodPedido.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCodPedido.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCodPedido.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosPedido.add(btnCodPedido);

        btnIdPedidoMobile.setText("Id Pedido Mobile");
        btnIdPedidoMobile.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnIdPedidoMobile.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnIdPedidoMobile.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosPedido.add(btnIdPedidoMobile);

        // The order toolbar spans four columns on row 1 and is anchored north-west like every
        // other toolbar in this tab.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBody.add(toolbarDadosPedido, gridBagConstraints);

        toolbarDadosNota.setRollover(true);

        btnNrNota.setText("Nr Nota");
        btnNrNota.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnNrNota.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNrNota.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosNota.add(btnNrNota);

        btnSerie.setText("Série");
        btnSerie.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSerie.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSerie.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosNota.add(btnSerie);

        btnDataEmissao.setText("Data Emissão");
        btnDataEmissao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnDataEmissao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDataEmissao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosNota.add(btnDataEmissao);

        btnChaveNfe.setText("Chave NFE");
        btnChaveNfe.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnChaveNfe.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnChaveNfe.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosNota.add(btnChaveNfe);

        btnNomeEmissor.setText("Nome Emissor");
        btnNomeEmissor.setToolTipText("");
        btnNomeEmissor.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnNomeEmissor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNomeEmissor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosNota.add(btnNomeEmissor);

        btnCNPJEmissor.setText("CNPJ Emissor");
        btnCNPJEmissor.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCNPJEmissor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCNPJEmissor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosNota.add(btnCNPJEmissor);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBody.add(toolbarDadosNota, gridBagConstraints);

        // The first relationship toolbar holds the identifiers, person, priority, attending user
        // and marketing fields. The second and third hold scheduling and solution fields.
        toolbarDadosRel1.setRollover(true);

        btnIdRel.setText("Id. Rel.");
        btnIdRel.setToolTipText("Identificador do Relacionamento");
        btnIdRel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnIdRel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnIdRel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnIdRel);

        btnDtRel.setText("Dt. Rel.");
        btnDtRel.setToolTipText("Data do Relacionamento");
        btnDtRel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnDtRel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDtRel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnDtRel);

        btnDescRel.setText("Desc. Rel.");
        btnDescRel.setToolTipText("Descrição Relacionamento");
        btnDescRel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnDescRel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDescRel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnDescRel);

        btnIdPessoaRel.setText("Id. Pessoa");
        btnIdPessoaRel.setToolTipText("Identificador da Pessoa");
        btnIdPessoaRel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnIdPessoaRel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnIdPessoaRel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnIdPessoaRel);

        btnNomePessoa.setText("Nome Pessoa");
        btnNomePessoa.setToolTipText("Nome da Pessoa");
        btnNomePessoa.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnNomePessoa.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNomePessoa.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnNomePessoa);

        btnCPFCNPJSol.setText("CPF/CNPJ Pessoa");
        btnCPFCNPJSol.setToolTipText("CPF/CNPJ Pessoa");
        btnCPFCNPJSol.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCPFCNPJSol.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCPFCNPJSol.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnCPFCNPJSol);

        btnPrioridade.setText("Prioridade");
        btnPrioridade.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnPrioridade.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnPrioridade.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnPrioridade);

        btnIdUsuAtend.setText("Id. Usuário");
        btnIdUsuAtend.setToolTipText("Identificador Usuário Atendimento");
        btnIdUsuAtend.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnIdUsuAtend.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnIdUsuAtend.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnIdUsuAtend);

        btnNomeUsuAtend.setText("Nome Usuário");
        btnNomeUsuAtend.setToolTipText("Nome Usuário Atendimento");
        btnNomeUsuAtend.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnNomeUsuAtend.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNomeUsuAtend.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnNomeUsuAtend);

        btnFoneUsuCadastro.setText("Fone Usu.");
        btnFoneUsuCadastro.setToolTipText("Fone Usuario cadastro");
        btnFoneUsuCadastro.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnFoneUsuCadastro.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnFoneUsuCadastro.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnFoneUsuCadastro);

        btnEmailUsuCadastro.setText("Email Usu.");
        btnEmailUsuCadastro.setToolTipText("Fone Usuario cadastro");
        btnEmailUsuCadastro.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnEmailUsuCadastro.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnEmailUsuCadastro.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnEmailUsuCadastro);

        btnProcedencia.setText("Procedência");
        btnProcedencia.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnProcedencia.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnProcedencia.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnProcedencia);

        btnClassificacao.setText("Classificação");
        btnClassificacao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnClassificacao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnClassificacao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnClassificacao);

        btnNrProtocolo.setText("Nr Protocolo");
        btnNrProtocolo.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnNrProtocolo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNrProtocolo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel1.add(btnNrProtocolo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBody.add(toolbarDadosRel1, gridBagConstraints);

        toolbarDadosRel2.setRollover(true);

        btnDtAgend.setText("Dt. Agend.");
        btnDtAgend.setToolTipText("Data de Agendamento");
        btnDtAgend.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnDtAgend.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDtAgend.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel2.add(btnDtAgend);

        btnIdUsuAgend.setText("Id. Usuário Agend");
        btnIdUsuAgend.setToolTipText("Identificador Usuário Agendamento");
        btnIdUsuAgend.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnIdUsuAgend.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnIdUsuAgend.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel2.add(btnIdUsuAgend);

        btnNomeUsuAgend.setText("Nome Usuário Agend");
        btnNomeUsuAgend.setToolTipText("Nome Usuário Agendamento");
        btnNomeUsuAgend.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnNomeUsuAgend.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNomeUsuAgend.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel2.add(btnNomeUsuAgend);

        btnFoneUsuAgendamento.setText("Fone Usu.");
        btnFoneUsuAgendamento.setToolTipText("Fone Usuario agendamento");
        btnFoneUsuAgendamento.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnFoneUsuAgendamento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnFoneUsuAgendamento.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel2.add(btnFoneUsuAgendamento);

        btnEmailUsuAgendamento.setText("Email Usu.");
        btnEmailUsuAgendamento.setToolTipText("Email usuário agendamento");
        btnEmailUsuAgendamento.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnEmailUsuAgendamento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnEmailUsuAgendamento.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel2.add(btnEmailUsuAgendamento);

        btnObservacaoAgend.setText("Observ. Agend");
        btnObservacaoAgend.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnObservacaoAgend.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnObservacaoAgend.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel2.add(btnObservacaoAgend);

        btnDataHoraEnvioRelacionamento.setText("Data/Hora Envio");
        btnDataHoraEnvioRelacionamento.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnDataHoraEnvioRelacionamento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDataHoraEnvioRelacionamento.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel2.add(btnDataHoraEnvioRelacionamento);

        btnDataPrevFinalizacao.setText("Data Prev. Finaliz.");
        btnDataPrevFinalizacao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnDataPrevFinalizacao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDataPrevFinalizacao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel2.add(btnDataPrevFinalizacao);

        // Second relationship toolbar on row 4, holding the scheduling tokens plus the
        // relationship send date/time and expected finish date.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBody.add(toolbarDadosRel2, gridBagConstraints);

        toolbarDadosRel3.setRollover(true);

        btnDtSol.setText("Dt. Sol.");
        btnDtSol.setToolTipText("Data Solução");
        btnDtSol.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnDtSol.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDtSol.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel3.add(btnDtSol);

        btnIdUsuSol.setText("Id. Usuário Sol");
        btnIdUsuSol.setToolTipText("Identificador Usuário Solução");
        btnIdUsuSol.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnIdUsuSol.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnIdUsuSol.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel3.add(btnIdUsuSol);

        btnNomeUsuSol.setText("Nome Usuário Sol");
        btnNomeUsuSol.setToolTipText("Nome Usuário Solução");
        btnNomeUsuSol.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnNomeUsuSol.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNomeUsuSol.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel3.add(btnNomeUsuSol);

        btnEmailUsuSolucao.setText("Email Usu.");
        btnEmailUsuSolucao.setToolTipText("Email Usuario Solução");
        btnEmailUsuSolucao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnEmailUsuSolucao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnEmailUsuSolucao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel3.add(btnEmailUsuSolucao);

        btnFoneUsuSolucao.setText("Fone Usu.");
        btnFoneUsuSolucao.setToolTipText("Fone Usuario Solução");
        btnFoneUsuSolucao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnFoneUsuSolucao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnFoneUsuSolucao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel3.add(btnFoneUsuSolucao);

        btnDescSol.setText("Desc. Sol.");
        btnDescSol.setToolTipText("Descrição da Solução");
        btnDescSol.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnDescSol.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDescSol.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosRel3.add(btnDescSol);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBody.add(toolbarDadosRel3, gridBagConstraints);

        toolbarDadosEvento.setRollover(true);

        btnTipoEvento.setText("Tipo de Evento");
        btnTipoEvento.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnTipoEvento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnTipoEvento.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarDadosEvento.add(btnTipoEvento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBody.add(toolbarDadosEvento, gridBagConstraints);

        // The CTe toolbar on row 7 holds ten buttons. initFields hides it at construction until
        // its checkbox is ticked.
        toolbarCTe.setRollover(true);

        btnCteSerie.setText("Série");
        btnCteSerie.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCteSerie.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCteSerie.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCTe.add(btnCteSerie);

        btnCteNumero.setText("Número");
        btnCteNumero.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCteNumero.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCteNumero.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCTe.add(btnCteNumero);

        btnCteDtEmissao.setText("Dt. Emissão");
        btnCteDtEmissao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCteDtEmissao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCteDtEmissao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCTe.add(btnCteDtEmissao);

        btnCteDataPrevEnt.setText("DT Prev. Entr.");
        btnCteDataPrevEnt.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCteDataPrevEnt.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCteDataPrevEnt.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCTe.add(btnCteDataPrevEnt);

        btnCteChave.setText("Chave");
        btnCteChave.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCteChave.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCteChave.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCTe.add(btnCteChave);

        btnCteExpedidor.setText("Expedidor");
        btnCteExpedidor.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCteExpedidor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCteExpedidor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCTe.add(btnCteExpedidor);

        btnCteRecebedor.setText("Recebedor");
        btnCteRecebedor.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCteRecebedor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCteRecebedor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCTe.add(btnCteRecebedor);

        btnCteTomador.setText("Tomador");
        btnCteTomador.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCteTomador.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCteTomador.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCTe.add(btnCteTomador);

        btnCteDestinatario.setText("Destinatário");
        btnCteDestinatario.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCteDestinatario.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCteDestinatario.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCTe.add(btnCteDestinatario);

        btnCteRemetente.setText("Remetente");
        btnCteRemetente.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCteRemetente.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCteRemetente.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCTe.add(btnCteRemetente);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBody.add(toolbarCTe, gridBagConstraints);

        toolbarCotacaoCompra.setRollover(true);

        btnCotacaoCompraNumero.setText("Número");
        btnCotacaoCompraNumero.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCotacaoCompraNumero.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCotacaoCompraNumero.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCotacaoCompra.add(btnCotacaoCompraNumero);

        btnCotacaoCompraFornecedor.setText("Fornecedor");
        btnCotacaoCompraFornecedor.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCotacaoCompraFornecedor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCotacaoCompraFornecedor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCotacaoCompra.add(btnCotacaoCompraFornecedor);

        btnCotacaoCompraDataCotacao.setText("Data Cotação");
        btnCotacaoCompraDataCotacao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCotacaoCompraDataCotacao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCotacaoCompraDataCotacao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCotacaoCompra.add(btnCotacaoCompraDataCotacao);

        btnCotacaoCompraUsuarioComprador.setText("UsuarioComprador");
        btnCotacaoCompraUsuarioComprador.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCotacaoCompraUsuarioComprador.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCotacaoCompraUsuarioComprador.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarCotacaoCompra.add(btnCotacaoCompraUsuarioComprador);

        // The purchase-quote toolbar sits on row 8, just below the CTe toolbar and above the
        // purchase-order toolbar on row 9.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBody.add(toolbarCotacaoCompra, gridBagConstraints);

        toolbarRps.setRollover(true);

        btnRPSNrNFSe.setText("Número");
        btnRPSNrNFSe.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnRPSNrNFSe.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRPSNrNFSe.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarRps.add(btnRPSNrNFSe);

        btnRPSData.setText("Data Emissão");
        btnRPSData.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnRPSData.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRPSData.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarRps.add(btnRPSData);

        btnRPSNumero.setText("Nr. RPS");
        btnRPSNumero.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnRPSNumero.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRPSNumero.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarRps.add(btnRPSNumero);

        btnRPSCNPJEmissor.setText("CNPJ Emissor");
        btnRPSCNPJEmissor.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnRPSCNPJEmissor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRPSCNPJEmissor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarRps.add(btnRPSCNPJEmissor);

        btnRPSCodigoVerificacao.setText("Código Verificação");
        btnRPSCodigoVerificacao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnRPSCodigoVerificacao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRPSCodigoVerificacao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarRps.add(btnRPSCodigoVerificacao);

        btnRPSCNPJTomador.setText("CNPJ Tomador");
        btnRPSCNPJTomador.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnRPSCNPJTomador.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRPSCNPJTomador.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarRps.add(btnRPSCNPJTomador);

        btnRPSSerie.setText("Série RPS");
        btnRPSSerie.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnRPSSerie.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRPSSerie.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarRps.add(btnRPSSerie);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The RPS toolbar sits on row 10, the last toolbar row, directly above the text area.
        pnlBody.add(toolbarRps, gridBagConstraints);

        // The 20 columns and 5 rows only set the text area's preferred size. The BOTH fill and the
        // weights below stretch its scroll pane over the spare space of the body tab.
        txtBodyModelo.setColumns(20);
        txtBodyModelo.setRows(5);
        jScrollPane1.setViewportView(txtBodyModelo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlBody.add(jScrollPane1, gridBagConstraints);

        // Built after the text area in code order, but the row 9 constraint places it between the
        // quote and RPS toolbars.
        toolbarOrdemCompra.setRollover(true);

        btnOrdemCompraNumero.setText("Número");
        btnOrdemCompraNumero.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnOrdemCompraNumero.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnOrdemCompraNumero.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarOrdemCompra.add(btnOrdemCompraNumero);

        btnOrdemCompraFornecedor.setText("Fornecedor");
        btnOrdemCompraFornecedor.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnOrdemCompraFornecedor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnOrdemCompraFornecedor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarOrdemCompra.add(btnOrdemCompraFornecedor);

        btnOrdemCompraDataPrevFaturamento.setText("Data Prev. Faturamento");
        btnOrdemCompraDataPrevFaturamento.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnOrdemCompraDataPrevFaturamento.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnOrdemCompraDataPrevFaturamento.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarOrdemCompra.add(btnOrdemCompraDataPrevFaturamento);

        btnOrdemCompraDataPrevChegada.setText("Data Prev. Chegada");
        btnOrdemCompraDataPrevChegada.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnOrdemCompraDataPrevChegada.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnOrdemCompraDataPrevChegada.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarOrdemCompra.add(btnOrdemCompraDataPrevChegada);

        btnOrdemCompraDataEmissao.setText("Data Emissão");
        btnOrdemCompraDataEmissao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnOrdemCompraDataEmissao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnOrdemCompraDataEmissao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarOrdemCompra.add(btnOrdemCompraDataEmissao);

        btnOrdemCompraUsuarioComprador.setText("Usuário Comprador");
        btnOrdemCompraUsuarioComprador.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnOrdemCompraUsuarioComprador.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnOrdemCompraUsuarioComprador.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        toolbarOrdemCompra.add(btnOrdemCompraUsuarioComprador);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBody.add(toolbarOrdemCompra, gridBagConstraints);

        // The first tab holds the body editor. Its minimum and preferred size of 620 by 400 were
        // set on pnlBody above.
        contatoTabbedPane1.addTab("Modelo", pnlBody);

        // The search and remove buttons sit side by side in a small panel above the image table
        // and call the adapters declared earlier.
        btnPesqAnexosCorpoEmail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqAnexosCorpoEmailActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnPesqAnexosCorpoEmail, new java.awt.GridBagConstraints());

        btnRemAnexosCorpoEmail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemAnexosCorpoEmailActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnRemAnexosCorpoEmail, new java.awt.GridBagConstraints());

        contatoPanel8.add(contatoPanel9, new java.awt.GridBagConstraints());

        // The four-row DefaultTableModel set here is replaced by initFields with
        // ModEmailImagensTableModel and ModEmailImagensColumnModel before any data is shown.
        tblAnexosCorpoEmail.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblAnexosCorpoEmail);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The table's scroll pane sits on row 1 under the button panel and takes all spare space
        // of the Imagens tab.
        contatoPanel8.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Imagens", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The finder panel is placed on row 2 of its tab. Its selection becomes the record's
        // ObjectObsDinamica in screenToCurrentObject.
        contatoPanel2.add(pnlOBSDinamica, gridBagConstraints);

        // The label is added with default constraints, which place it in the next free cell of the
        // tab's panel.
        contatoLabel3.setText("A Observação pelo dinamismo irá substituir o modelo de email convencional. Utilizado no Envio da Cotação aos Fornecedores e NecessidadeCompra");
        contatoPanel2.add(contatoLabel3, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Configuração nova -OBS Dinâmica", contatoPanel2);

        // The tabbed pane spans 23 columns on row 6 with weights on both axes, so it takes the
        // remaining height of the panel below the subject field.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnCNPJEmissor;
    private contato.swing.ContatoButton btnCPFCNPJSol;
    private contato.swing.ContatoButton btnChaveNfe;
    private contato.swing.ContatoButton btnClassificacao;
    private contato.swing.ContatoButton btnCliente;
    private contato.swing.ContatoButton btnCodPedido;
    private contato.swing.ContatoButton btnCondPagamento;
    private contato.swing.ContatoButton btnCotacaoCompraDataCotacao;
    private contato.swing.ContatoButton btnCotacaoCompraFornecedor;
    private contato.swing.ContatoButton btnCotacaoCompraNumero;
    private contato.swing.ContatoButton btnCotacaoCompraUsuarioComprador;
    private contato.swing.ContatoButton btnCteChave;
    private contato.swing.ContatoButton btnCteDataPrevEnt;
    private contato.swing.ContatoButton btnCteDestinatario;
    private contato.swing.ContatoButton btnCteDtEmissao;
    private contato.swing.ContatoButton btnCteExpedidor;
    private contato.swing.ContatoButton btnCteNumero;
    private contato.swing.ContatoButton btnCteRecebedor;
    private contato.swing.ContatoButton btnCteRemetente;
    private contato.swing.ContatoButton btnCteSerie;
    private contato.swing.ContatoButton btnCteTomador;
    private contato.swing.ContatoButton btnDataEmissao;
    private contato.swing.ContatoButton btnDataHoraEnvioNota;
    private contato.swing.ContatoButton btnDataHoraEnvioRelacionamento;
    private contato.swing.ContatoButton btnDataPrevFinalizacao;
    private contato.swing.ContatoButton btnDescRel;
    private contato.swing.ContatoButton btnDescSol;
    private contato.swing.ContatoButton btnDtAgend;
    private contato.swing.ContatoButton btnDtRel;
    private contato.swing.ContatoButton btnDtSol;
    private contato.swing.ContatoButton btnEmailUsuAgendamento;
    private contato.swing.ContatoButton btnEmailUsuCadastro;
    private contato.swing.ContatoButton btnEmailUsuSolucao;
    private contato.swing.ContatoButton btnFoneUsuAgendamento;
    private contato.swing.ContatoButton btnFoneUsuCadastro;
    private contato.swing.ContatoButton btnFoneUsuSolucao;
    private contato.swing.ContatoButton btnIdPedido;
    private contato.swing.ContatoButton btnIdPedidoMobile;
    private contato.swing.ContatoButton btnIdPessoaRel;
    private contato.swing.ContatoButton btnIdRel;
    private contato.swing.ContatoButton btnIdUsuAgend;
    private contato.swing.ContatoButton btnIdUsuAtend;
    private contato.swing.ContatoButton btnIdUsuSol;
    private contato.swing.ContatoButton btnNomeEmissor;
    private contato.swing.ContatoButton btnNomePessoa;
    private contato.swing.ContatoButton btnNomeUsuAgend;
    private contato.swing.ContatoButton btnNomeUsuAtend;
    private contato.swing.ContatoButton btnNomeUsuSol;
    private contato.swing.ContatoButton btnNrNota;
    private contato.swing.ContatoButton btnNrPedido;
    private contato.swing.ContatoButton btnNrProtocolo;
    private contato.swing.ContatoButton btnObservacaoAgend;
    private contato.swing.ContatoButton btnOrdemCompraDataEmissao;
    private contato.swing.ContatoButton btnOrdemCompraDataPrevChegada;
    private contato.swing.ContatoButton btnOrdemCompraDataPrevFaturamento;
    private contato.swing.ContatoButton btnOrdemCompraFornecedor;
    private contato.swing.ContatoButton btnOrdemCompraNumero;
    private contato.swing.ContatoButton btnOrdemCompraUsuarioComprador;
    /**
     * Opens the file chooser and appends image rows to tblAnexosCorpoEmail.
     */
    private contato.swing.ContatoSearchButton btnPesqAnexosCorpoEmail;
    private contato.swing.ContatoButton btnPrioridade;
    private contato.swing.ContatoButton btnProcedencia;
    private contato.swing.ContatoButton btnRPSCNPJEmissor;
    private contato.swing.ContatoButton btnRPSCNPJTomador;
    private contato.swing.ContatoButton btnRPSCodigoVerificacao;
    private contato.swing.ContatoButton btnRPSData;
    private contato.swing.ContatoButton btnRPSNrNFSe;
    private contato.swing.ContatoButton btnRPSNumero;
    private contato.swing.ContatoButton btnRPSSerie;
    /**
     * Deletes the selected rows of tblAnexosCorpoEmail.
     */
    private contato.swing.ContatoDeleteButton btnRemAnexosCorpoEmail;
    private contato.swing.ContatoButton btnRepresentante;
    private contato.swing.ContatoButton btnSerie;
    private contato.swing.ContatoButton btnSituacaoPedido;
    private contato.swing.ContatoButton btnTipoEvento;
    private contato.swing.ContatoButton btnTipoFrete;
    private contato.swing.ContatoButton btnUsuarioEnvio;
    /**
     * Purchase-quote group toggle, wired to toolbarCotacaoCompra in initFields rather than through
     * a handler method.
     */
    private contato.swing.ContatoCheckBox chkDadosCotacaoCompra;
    /**
     * CTe group toggle. Its handler calls enableDisableCte with its state.
     */
    private contato.swing.ContatoCheckBox chkDadosCte;
    private contato.swing.ContatoCheckBox chkDadosEvento;
    private contato.swing.ContatoCheckBox chkDadosNota;
    /**
     * Purchase-order group toggle, wired to toolbarOrdemCompra in initFields.
     */
    private contato.swing.ContatoCheckBox chkDadosOrdemCompra;
    private contato.swing.ContatoCheckBox chkDadosPedido;
    /**
     * RPS/NFSe group toggle, wired to toolbarRps in initFields.
     */
    private contato.swing.ContatoCheckBox chkDadosRPS;
    private contato.swing.ContatoCheckBox chkDadosRelacionamento;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoPanel pnlBody;
    private contato.swing.ContatoPanel pnlDadosTag;
    /**
     * Finder for the ObjectObsDinamica linked to the template. It gets its DAO in initFields and
     * is read and written by the two screen/object methods.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlOBSDinamica;
    /**
     * Holds the template's ModeloEmailImagens rows. It is filled by currentObjectToScreen and by
     * the search button, and read by getModeloEmailImagens.
     */
    private contato.swing.ContatoTable tblAnexosCorpoEmail;
    /**
     * CTe token toolbar. Its visibility is driven by enableDisableCte.
     */
    private contato.swing.ContatoToolbar toolbarCTe;
    private contato.swing.ContatoToolbar toolbarCotacaoCompra;
    private contato.swing.ContatoToolbar toolbarDadosEvento;
    private contato.swing.ContatoToolbar toolbarDadosNota;
    private contato.swing.ContatoToolbar toolbarDadosPedido;
    /**
     * First of the three relationship toolbars that enableDisableDadosRelacionamento toggles
     * together.
     */
    private contato.swing.ContatoToolbar toolbarDadosRel1;
    private contato.swing.ContatoToolbar toolbarDadosRel2;
    private contato.swing.ContatoToolbar toolbarDadosRel3;
    private contato.swing.ContatoToolbar toolbarOrdemCompra;
    private contato.swing.ContatoToolbar toolbarRps;
    /**
     * Body editor. Token buttons insert at its selection through its document, and its text
     * becomes the record's model.
     */
    private javax.swing.JTextArea txtBodyModelo;
    /**
     * Read-only registration date. clearScreen sets it to the current date and
     * currentObjectToScreen sets it to the stored date.
     */
    private contato.swing.ContatoDateTextField txtDataCadastro;
    /**
     * Description input. isValidBeforeSave requires it to be non-blank and gives it focus on
     * failure.
     */
    private contato.swing.ContatoTextField txtDescricao;
    private contato.swing.ContatoTextField txtEmpresa;
    /**
     * Read-only identifier. It is copied into the record only when it holds a value.
     */
    private contato.swing.ContatoLongTextField txtIdentificador;
    /**
     * Subject input, stored as the record's email title and required to be non-blank on save.
     */
    private contato.swing.ContatoTextField txtTitulo;
    // End of variables declaration
}
