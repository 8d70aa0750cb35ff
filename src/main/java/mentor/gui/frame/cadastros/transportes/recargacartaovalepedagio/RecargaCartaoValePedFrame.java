/*
 * Swing form for a single RecargaCartaoValePed record. The record holds a card, a receipt number,
 * a recharge date and value, a toll-voucher type and an optional paying person. The panel follows
 * the BasePanel cycle. afterShow fills the two combos, currentObjectToScreen copies a loaded
 * record into the widgets, screenToCurrentObject builds a new record from them, and
 * isValidBeforeSave checks that new record. Two fields carry data that no editable widget holds
 * between load and save: the update timestamp and the selected paying person. The person is chosen
 * through a lookup that accepts only people whose trimmed CNPJ is longer than 10 characters.
 */
package mentor.gui.frame.cadastros.transportes.recargacartaovalepedagio;

import com.touchcomp.basementor.constants.enums.manifestocteeletronico.EnumConstManifestoCteTipoValePedagio;
import com.touchcomp.basementor.model.vo.CartaoValePedagio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class RecargaCartaoValePedFrame extends BasePanel {

    /**
     * Copied from the loaded record and written back unchanged on save, because no widget displays
     * it; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Paying person saved as responsavelPgVale. It is set when a record is loaded or a lookup
     * succeeds, and null means none. The ID and name fields only display it, so saving always uses
     * this field and never re-reads them.
     */
    private Pessoa pessoa;

    /**
     * Builds the widgets, then sets their modes. The name and observation fields are read-only, so
     * only preencherPessoa and clearPessoa change them.
     */
    public RecargaCartaoValePedFrame() {
        initComponents();
        cmbCartao.setReadWriteDontUpdate();
        txtNrReciboCompra.setColuns(20);
        txtObs.setReadOnly();
        txtNomePessoa.setReadOnly();
    }

    /**
     * Lays out the main panel in a single column of rows. Row 0 holds a label, row 1 the
     * identifier, registration date and company, rows 2-3 the card and rows 4-5 the voucher type.
     * Rows 6-7 hold the receipt number, row 8 the payer panel, rows 9-10 the recharge date and
     * rows 11-12 the value. The rows are added out of order, so gridy alone sets their position.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtValorRecarga = new ContatoDoubleTextField();
        txtDataRecarga = new ContatoDateTimeTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        cmbCartao = new ContatoComboBox();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel5 = new ContatoLabel();
        txtNrReciboCompra = new ContatoTextField();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarPessoa = new ContatoSearchButton();
        txtIdPessoa = new ContatoLongTextField();
        jLabel1 = new ContatoLabel();
        txtNomePessoa = new ContatoTextField();
        jLabel5 = new ContatoLabel();
        txtObs = new ContatoTextField();
        cmbTipoValePedagio = new ContatoComboBox();
        lblTipoValePedagio = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Cartão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The value field is the only main-panel component with vertical weight, so any extra
        // height goes to the last row and the form stays at the top.
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtValorRecarga, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtDataRecarga, gridBagConstraints);

        contatoLabel3.setText("Data da recarga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Valor da Recarga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(cmbCartao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The company field is the only main-panel component with horizontal weight, so extra
        // width goes to column 2 and columns 0-1 stay packed at the left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel5.setText("Nr. recibo de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtNrReciboCompra, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Responsável Pagamento - quando não for a própria empresa"));
        contatoPanel5.setMinimumSize(new Dimension(550, 90));
        contatoPanel5.setPreferredSize(new Dimension(550, 90));

        btnPesquisarPessoa.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(110, 20));
        // The button passes null, so pesquisarPessoa skips its positive-ID check and calls the
        // lookup with no identifier.
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnPesquisarPessoa, gridBagConstraints);

        txtIdPessoa.setToolTipText("Identificador da Pessoa");
        txtIdPessoa.setReadWrite();
        // Leaving the ID field runs the lookup with whatever number was typed; see pesquisarPessoa
        // for how zero and negative values are ignored.
        txtIdPessoa.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtIdPessoa, gridBagConstraints);

        jLabel1.setText("ID Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel1, gridBagConstraints);

        txtNomePessoa.setToolTipText("Nome/ Razão Social");
        txtNomePessoa.setMinimumSize(new Dimension(300, 18));
        txtNomePessoa.setPreferredSize(new Dimension(300, 18));
        txtNomePessoa.putClientProperty("ACCESS", 0);
        // Caps the displayed name at 40 characters.
        txtNomePessoa.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Spans columns 1-9 of the payer panel, so the search button at column 10 sits just after
        // the name field.
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtNomePessoa, gridBagConstraints);

        jLabel5.setText("Nome/ Razão Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel5, gridBagConstraints);

        txtObs.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Spans all eleven columns (0-10) so the CNPJ/city summary runs under the ID, the name and
        // the button.
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(txtObs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // Spans seven columns of the main grid; it takes the full width because column 0 is the
        // only one used by rows below row 1.
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(cmbTipoValePedagio, gridBagConstraints);

        lblTipoValePedagio.setText("Tipo de Vale Pedágio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(lblTipoValePedagio, gridBagConstraints);
    }

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        pesquisarPessoa(null);
    }

    private void txtIdPessoaFocusLost(FocusEvent evt) {
        pesquisarPessoa(txtIdPessoa.getLong());
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is current, so the widgets keep whatever they show.
        RecargaCartaoValePed vo = (RecargaCartaoValePed) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataRecarga.setCurrentDate(vo.getDataRecarga());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtValorRecarga.setDouble(vo.getValorRecarga());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbCartao.setSelectedItem(vo.getCartaoValePedagio());
            txtNrReciboCompra.setText(vo.getNumeroRecCompra());
            // Stored before preencherPessoa so a later save returns the same person. With a null
            // payer, preencherPessoa clears the ID, name and summary fields.
            pessoa = vo.getResponsavelPgVale();
            preencherPessoa(pessoa);

            // The type is stored as an enum id and turned back into the constant for the combo.
            // With no stored type, the combo is left as it is.
            if (ToolMethods.isNotNull(vo.getTipoValePedagio())) {
                EnumConstManifestoCteTipoValePedagio val = EnumConstManifestoCteTipoValePedagio.get(vo.getTipoValePedagio());
                cmbTipoValePedagio.setSelectedItem(val);
            }

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call instead of updating the loaded one. Only the
        // properties set below reach currentObject; the timestamp and payer come from the fields
        // because no widget holds them.
        RecargaCartaoValePed vo = new RecargaCartaoValePed();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataRecarga(txtDataRecarga.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setValorRecarga(txtValorRecarga.getDouble());
        vo.setCartaoValePedagio((CartaoValePedagio) cmbCartao.getSelectedItem());
        vo.setNumeroRecCompra(txtNrReciboCompra.getText());
        vo.setResponsavelPgVale(pessoa);
        // With nothing selected in the type combo, tipoValePedagio is left at the new object's
        // default. When a type is selected, its enum id is stored, the inverse of the get() call
        // in currentObjectToScreen.
        EnumConstManifestoCteTipoValePedagio sel = (EnumConstManifestoCteTipoValePedagio) cmbTipoValePedagio.getSelectedItem();
        if (sel != null) {
            vo.setTipoValePedagio(sel.getEnumId());
        }
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getRecargaCartaoValePedDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbCartao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object in currentObject, not the widgets, so it reflects the screen only
        // after screenToCurrentObject has run. The checks go in order: card, receipt number,
        // recharge date, then value. The first failure shows a message, moves focus to that field
        // and returns false. The payer and voucher type are never checked.
        RecargaCartaoValePed vo = (RecargaCartaoValePed) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getCartaoValePedagio());
        if (!retValue) {
            DialogsHelper.showError("Cartão Vale pedágio é obrigatório.");
            cmbCartao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNumeroRecCompra());
        if (!retValue) {
            DialogsHelper.showError("Nr. recibo de compra é obrigatório.");
            txtNrReciboCompra.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataRecarga());
        if (!retValue) {
            DialogsHelper.showError("Cartão Data Recarga é obrigatório.");
            txtDataRecarga.requestFocus();
            return false;
        }
        // The positive test runs only after the required check passes. A value of 0.0 or -5.0
        // fails with the same message as an empty field; 12.5 passes.
        retValue = TextValidation.validateRequired(vo.getValorRecarga()) && vo.getValorRecarga() > 0;
        if (!retValue) {
            DialogsHelper.showError("Valor da recarga é obrigatório.");
            txtValorRecarga.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Runs only when isAllowAction returns true. A null id goes to the lookup, and a positive id
     * such as 42 does too. A non-null id of 0 or -3 does nothing, so the earlier person and fields
     * stay as they were. Each rejection path shows a message and calls clearPessoa, so a rejected
     * person never stays selected.
     */
    private void pesquisarPessoa(Long id) {
        if (this.isAllowAction()) {
            if (id == null || id > 0) {
                try {
                    pessoa = PessoaUtilities.findPessoa(id);
                    // pessoa is assigned before this test, which is why the else branch must clear
                    // it. A CNPJ that is null, or 10 characters or fewer after trimming, is
                    // rejected. The untrimmed value is what gets displayed.
                    if ((pessoa.getComplemento().getCnpj() != null) && (pessoa.getComplemento().getCnpj().trim().length() > 10)) {
                        preencherPessoa(pessoa);
                    } else {
                        DialogsHelper.showError("Pessoa sem CNPJ.");
                        clearPessoa();
                    }
                } catch (ExceptionNotFound ex) {
                    ContatoDialogsHelper.showError("Pessoa Inexistente!");
                    clearPessoa();
                } catch (ExceptionNotActive ex) {
                    ContatoDialogsHelper.showError("Pessoa Inativa!");
                    clearPessoa();
                } catch (ExceptionService ex) {
                    // Service failures are logged with the stack trace; not-found and inactive
                    // people are expected cases and only show a dialog.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
                    clearPessoa();
                }
            }
        }
    }

    /**
     * The observation field is cleared here too, so it does not keep the previous person's CNPJ
     * and city after a failed lookup.
     */
    private void clearPessoa() {
        pessoa = null;
        txtIdPessoa.clear();
        txtNomePessoa.clear();
        txtObs.clear();
    }

    /**
     * Public so the same display logic serves both loading and lookup. A null argument clears the
     * payer fields and the field pessoa. A non-null person must have a complemento, an endereco
     * and a city with a description, because all of them are read to build the summary text.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtIdPessoa.setLong(p.getIdentificador());
            txtNomePessoa.setText(p.getNome());
            // Puts a read-only summary of the CNPJ and city in txtObs. screenToCurrentObject never
            // reads this field, so the text is not saved.
            txtObs.setText("CNPJ: " + p.getComplemento().getCnpj() + ", Cidade:" + p.getEndereco().getCidade().getDescricao());
        } else {
            clearPessoa();
        }
    }

    @Override
    public void print() throws ExceptionService {
        // Printing is not supported here; it only shows an error dialog.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public void clearScreen() {
        // The superclass clears the widgets. The two plain fields are reset after it so the next
        // save cannot carry over the previous record's timestamp or payer.
        super.clearScreen();
        dataAtualizacao = null;
        pessoa = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Replaces both combo models each time it runs, so any earlier selection is lost. The card
        // list is limited to records whose ativo column equals 1, while the type combo lists every
        // enum constant. A failed card query is logged and rethrown as FrameDependenceException.
        super.afterShow();
        List lista;
        try {
            lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getCartaoValePedagioDAO(),
                    "ativo", (short) 1, 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao os Cartões pedágio." + ex.getMessage());
        }
        // Only active cards are offered, so a new recharge cannot be attached to an inactive card
        // through this combo.
        cmbCartao.setModel(new DefaultComboBoxModel(lista.toArray()));
        cmbTipoValePedagio.setModel(new DefaultComboBoxModel(EnumConstManifestoCteTipoValePedagio.values()));

    }

    // Variables declaration - do not modify
    private ContatoSearchButton btnPesquisarPessoa;
    private ContatoComboBox cmbCartao;
    private ContatoComboBox cmbTipoValePedagio;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel5;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel5;
    private ContatoLabel lblTipoValePedagio;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataRecarga;
    private EmpresaTextField txtEmpresa;
    /**
     * Displays the payer id and starts a lookup when focus leaves it. The id actually saved comes
     * from the field pessoa.
     */
    private ContatoLongTextField txtIdPessoa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNomePessoa;
    private ContatoTextField txtNrReciboCompra;
    /**
     * Read-only CNPJ/city summary written by preencherPessoa and cleared by clearPessoa.
     */
    private ContatoTextField txtObs;
    private ContatoDoubleTextField txtValorRecarga;
    // End of variables declaration
}
