/*
 * Swing panel for editing a product conversion, which moves stock from an origin grade/color to a
 * destination grade/color. Picking the origin grade loads its requisition natures and fills the
 * item table from its positive balances, one row per stock center and lot. Picking the destination
 * grade hands that grade to the table model. Both picks then apply the destination product's
 * unique lot when it has one. On confirm, the rows become a production notice for the destination
 * grade, with one item per row, and each item owns a requisition that consumes the origin
 * quantity; the notice is saved through its service before the base confirm runs. A conversion can
 * also be prefilled from a third-party fiscal ticket, using supply options for the origin side,
 * and in that case both grade pickers are disabled.
 */
package mentor.gui.frame.estoque.conversaoprodutos;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.ConversaoProdutos;
import com.touchcomp.basementor.model.vo.ConversaoProdutosItem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.comunicadoproducao.HelperItemComunicadoProducao;
import com.touchcomp.basementorservice.service.impl.comunicadoproducao.ServiceComunicadoProducaoImpl;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorservice.service.impl.tipoproducaosped.ServiceTipoProducaoSpedImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.DoubleStream;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.gradecor.GradeCorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.conversaoprodutos.model.ConversaoProdutosItemColumnModel;
import mentor.gui.frame.estoque.conversaoprodutos.model.ConversaoProdutosItemTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Implements EntityChangedListener so the two grade pickers can report selections back to this
 * panel through objectFindChanged.
 */
public class ConversaoProdutosFrame extends BasePanel implements EntityChangedListener {

    /**
     * Holds the loaded record's update timestamp, since no widget shows it: currentObjectToScreen
     * fills it, screenToCurrentObject copies it into the freshly built object, and clearScreen
     * resets it to null.
     */
    private Timestamp dataAtualizacao;
    protected final TLogger logger = TLogger.get(this.getClass());
    private ContatoComboBox cmbNaturezaRequisicao;
    private ContatoComboBox cmbTipoProducao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlComunicadoProducao;
    private GradeCorSearchFrame pnlGradeDestino;
    private GradeCorSearchFrame pnlGradeOrigem;
    private SearchEntityFrame pnlTicketTerceiros;
    private ContatoTable tblDetalhes;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataMovimento;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initFields must run after initComponents, because it replaces the table model and wires
     * listeners on components that initComponents creates.
     */
    public ConversaoProdutosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Post-layout setup: swaps the placeholder table model for the conversion item model and
     * registers this panel on both grade pickers. The notice and ticket pickers are read-only
     * here, because only code fills them (confirmAction and
     * setConversaoFromTicketFiscalTerceiros).
     */
    private void initFields() {
        // The item model starts without a destination grade; setGradeCor supplies one later, from
        // a destination pick or from a loaded record.
        tblDetalhes.setModel(new ConversaoProdutosItemTableModel(null));
        tblDetalhes.setColumnModel(new ConversaoProdutosItemColumnModel());
        // The table stays editable so quantities and destination lots can be changed on the rows
        // that findSaldos creates.
        tblDetalhes.setReadWrite();
        pnlComunicadoProducao.setReadOnly();
        pnlComunicadoProducao.setBaseDAO(DAOFactory.getInstance().getComunicadoProducaoDAO());
        pnlGradeOrigem.addEntityChangedListener(this);
        pnlGradeDestino.addEntityChangedListener(this);
        pnlTicketTerceiros.setReadOnly();
        pnlTicketTerceiros.setBaseDAO(DAOFactory.getInstance().getDAOTicketFiscalTerceiros());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

	contatoLabel1 = new ContatoLabel();
	txtIdentificador = new IdentificadorTextField();
	txtDataCadastro = new DataCadastroTextField();
	txtEmpresa = new EmpresaTextField();
	contatoLabel2 = new ContatoLabel();
	txtDescricao = new ContatoTextField();
	contatoLabel3 = new ContatoLabel();
	cmbNaturezaRequisicao = new ContatoComboBox();
	cmbTipoProducao = new ContatoComboBox();
	contatoLabel4 = new ContatoLabel();
	contatoTabbedPane1 = new ContatoTabbedPane();
	contatoPanel1 = new ContatoPanel();
	jScrollPane1 = new JScrollPane();
	tblDetalhes = new ContatoTable();
	contatoPanel2 = new ContatoPanel();
	pnlComunicadoProducao = new SearchEntityFrame();
	pnlTicketTerceiros = new SearchEntityFrame();
	pnlGradeOrigem = new GradeCorSearchFrame();
	pnlGradeDestino = new GradeCorSearchFrame();
	pnlCentroCusto = new CentroCustoSearchFrame();
	txtDataMovimento = new ContatoDateTextField();
	contatoLabel5 = new ContatoLabel();

	setLayout(new GridBagLayout());

	contatoLabel1.setText("Identificador");
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
	add(contatoLabel1, gridBagConstraints);

	txtIdentificador.setText("identificadorTextField1");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(txtIdentificador, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(txtDataCadastro, gridBagConstraints);

	txtEmpresa.setText("empresaTextField1");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	add(txtEmpresa, gridBagConstraints);

	contatoLabel2.setText("Descrição");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 5;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	add(contatoLabel2, gridBagConstraints);

	txtDescricao.setText("contatoTextField1");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 6;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(txtDescricao, gridBagConstraints);

	contatoLabel3.setText("Natureza Requisição");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 13;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	add(contatoLabel3, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 14;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(cmbNaturezaRequisicao, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 10;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(cmbTipoProducao, gridBagConstraints);

	contatoLabel4.setText("Tipo Produção(Retorno ao estoque)");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 9;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	add(contatoLabel4, gridBagConstraints);

	// Placeholder rows and titles only; initFields replaces this model straight after
	// construction.
	tblDetalhes.setModel(new DefaultTableModel(
		new Object[][] {
		    {null, null, null, null},
		    {null, null, null, null},
		    {null, null, null, null},
		    {null, null, null, null}
		},
		new String [] {
		    "Title 1", "Title 2", "Title 3", "Title 4"
		}
	));
	jScrollPane1.setViewportView(tblDetalhes);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.weightx = 0.1;
	gridBagConstraints.weighty = 0.1;
	contatoPanel1.add(jScrollPane1, gridBagConstraints);

	contatoTabbedPane1.addTab("Detalhes", contatoPanel1);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 5;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.weightx = 0.1;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	contatoPanel2.add(pnlComunicadoProducao, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 8;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.weightx = 0.1;
	gridBagConstraints.weighty = 0.1;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	contatoPanel2.add(pnlTicketTerceiros, gridBagConstraints);

	contatoTabbedPane1.addTab("Outros", contatoPanel2);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 17;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.gridheight = 9;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.weightx = 0.1;
	gridBagConstraints.weighty = 0.1;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	add(contatoTabbedPane1, gridBagConstraints);

	// The titled borders are the only on-screen cue that tells the two otherwise identical grade
	// pickers apart.
	pnlGradeOrigem.setBorder(BorderFactory.createTitledBorder("Origem"));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 11;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	add(pnlGradeOrigem, gridBagConstraints);

	pnlGradeDestino.setBorder(BorderFactory.createTitledBorder("Destino"));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 12;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	add(pnlGradeDestino, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 16;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	add(pnlCentroCusto, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 4, 0, 0);
	add(txtDataMovimento, gridBagConstraints);

	contatoLabel5.setText("Data Movimento");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	add(contatoLabel5, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Fills the widgets from the loaded conversion and does nothing when there is none.
     */
    @Override
    public void currentObjectToScreen() {
        ConversaoProdutos vo = (ConversaoProdutos) currentObject;
        if (vo != null) {
            // Kept in a field because no widget carries it; screenToCurrentObject puts it back on
            // the rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataMovimento.setCurrentDate(vo.getDataMovimento());
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            cmbTipoProducao.setSelectedItem(vo.getTipoProducao());
            pnlGradeOrigem.setAndShowCurrentObject(vo.getGradeCorOrigem());
            pnlGradeDestino.setAndShowCurrentObject(vo.getGradeCorDestino());
            // Needs the origin grade to be set. Records saved through this panel have one, since
            // isValidBeforeSave requires it. The natures list is reloaded here because the combo
            // model depends on the origin product.
            findNaturezasRequisicao(vo.getGradeCorOrigem().getProdutoGrade().getProduto());
            // The saved nature is selected only after findNaturezasRequisicao has replaced the
            // combo model. Selecting it earlier would be lost when the model is swapped, and the
            // first entry would show instead.
            cmbNaturezaRequisicao.setSelectedItem(vo.getNaturezaRequisicao());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            pnlComunicadoProducao.setAndShowCurrentObject(vo.getComunicadoProducaoGerado());
            tblDetalhes.addRows(vo.getItensConversao(), false);
            // Passes the destination grade to the table model, just as a destination pick does in
            // objectFindChanged.
            setGradeCor(vo.getGradeCorDestino());
            pnlTicketTerceiros.setAndShowCurrentObject(vo.getTicketFiscalTerceiros());
        }
    }

    /**
     * Builds a brand-new conversion from the widgets rather than editing the loaded one. The
     * identifier and timestamp are carried over so the result still refers to the same record.
     */
    @Override
    public void screenToCurrentObject() {
        ConversaoProdutos vo = new ConversaoProdutos();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataMovimento(txtDataMovimento.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setNaturezaRequisicao((NaturezaRequisicao) cmbNaturezaRequisicao.getSelectedItem());
        vo.setTipoProducao((TipoProducao) cmbTipoProducao.getSelectedItem());
        vo.setGradeCorOrigem((GradeCor) pnlGradeOrigem.getCurrentObject());
        vo.setGradeCorDestino((GradeCor) pnlGradeDestino.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setComunicadoProducaoGerado((ComunicadoProducao) pnlComunicadoProducao.getCurrentObject());
        vo.setItensConversao(tblDetalhes.getObjects());
        // Each row gets a back-reference to the new parent, since the rows read from the table may
        // still point at an earlier instance or at none.
        vo.getItensConversao().forEach(i -> i.setConversaoProdutos(vo));
        // Totals are recomputed from the rows on every read of the screen, so isValidBeforeSave
        // checks the rows as they are at save time.
        calcTotais(vo);
        vo.setTicketFiscalTerceiros((TicketFiscalTerceiros) pnlTicketTerceiros.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Checks the object built by screenToCurrentObject in a fixed order. The first failing check
     * shows its message and returns false, so any true reaching the last line comes only from
     * passing every check.
     */
    @Override
    public boolean isValidBeforeSave() {
        ConversaoProdutos vo = (ConversaoProdutos) currentObject;
        boolean ret = false;
        ret = TextValidation.validateRequired(vo.getDataMovimento());
        if (!ret) {
            DialogsHelper.showInfo("Campo data movimento é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getNaturezaRequisicao());
        if (!ret) {
            DialogsHelper.showInfo("Campo Natureza Requisição é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getTipoProducao());
        if (!ret) {
            DialogsHelper.showInfo("Campo Tipo Comunicado é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getGradeCorOrigem());
        if (!ret) {
            DialogsHelper.showInfo("Campo Grade Origem é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getGradeCorDestino());
        if (!ret) {
            DialogsHelper.showInfo("Campo Grade Destino é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getCentroCusto());
        if (!ret) {
            DialogsHelper.showInfo("Campo Centro Custo é obrigatório.");
            return false;
        }
        ret = TextValidation.validateRequired(vo.getItensConversao());
        if (!ret) {
            DialogsHelper.showInfo("Campo itens é obrigatório.");
            return false;
        }
        // Both totals come from calcTotais, which sums the per-row quantities.
        ret = TextValidation.validateNumber(vo.getQuantidadeOrigemTotal());
        if (!ret) {
            DialogsHelper.showInfo("Informe as quantidades de origem.");
            return false;
        }
        ret = TextValidation.validateNumber(vo.getQuantidadeDestinoTotal());
        if (!ret) {
            DialogsHelper.showInfo("Informe as quantidades de destino.");
            return false;
        }
        // Every row needs a destination lot, because processConversao copies it onto the notice's
        // grade line for that row.
        for (ConversaoProdutosItem item : vo.getItensConversao()) {
            ret = TextValidation.validateRequired(item.getLoteFabricacaoDestino());
            if (!ret) {
                DialogsHelper.showInfo("Informe o lote de fabricação para os itens.");
                return false;
            }
        }
        return ret;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOConversaoProdutos();
    }

    /**
     * Loads every production type into its combo when the panel opens. A lookup failure is logged
     * and rethrown as FrameDependenceException with the service message appended, and an empty
     * list also raises it.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            super.afterShow();
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoProducaoDAO());
            cmbTipoProducao.setModel(new DefaultComboBoxModel<>(l.toArray()));
            if (l == null || l.isEmpty()) {
                throw new FrameDependenceException("Sem tipo de produção cadastrado.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipo de produção." + ex.getMessage());
        }
    }

    @Override
    public void getFirstFocus() {
        txtDataMovimento.requestFocus();
    }

    /**
     * Defaults the movement date to now. It also re-enables the grade pickers, because the ticket
     * prefill path disables them.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataMovimento.setCurrentDate(new Date());
        habilitarDesabilitarGradeCorOrigemDestino(true);
    }

    /**
     * Sums origin and destination quantities over the rows; two separate streams are needed
     * because a DoubleStream can be consumed only once. For example, rows with origin 10 and 5.5
     * and destination 9 and 5 give an origin total of 15.5 and a destination total of 14.
     */
    private void calcTotais(ConversaoProdutos vo) {
        DoubleStream totOrigem = vo.getItensConversao().stream().mapToDouble(i -> i.getQuantidadeOrigem());
        DoubleStream totDestino = vo.getItensConversao().stream().mapToDouble(i -> i.getQuantidadeDestino());
        vo.setQuantidadeDestinoTotal(totDestino.sum());
        vo.setQuantidadeOrigemTotal(totOrigem.sum());

    }

    /**
     * Order matters here. processConversao rebuilds the notice from the rows, the notice is then
     * saved, and the returned instance replaces the one on the conversion, so the base confirm
     * runs with the saved notice attached.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ConversaoProdutos vo = (ConversaoProdutos) currentObject;
        processConversao(vo);
        vo.setComunicadoProducaoGerado((ComunicadoProducao) ((ServiceComunicadoProducaoImpl) Context.get(ServiceComunicadoProducaoImpl.class)).saveOrUpdate(vo.getComunicadoProducaoGerado()));
        super.confirmAction();
    }

    /**
     * One ItemComunicadoProducao with a single grade line is built per conversion item, plus one
     * requisition for the same item. An existing notice is reused: its fields are overwritten
     * with the header data, and its items and requisitions are replaced with this save's.
     */
    public void processConversao(ConversaoProdutos vo) throws ExceptionService {
        // On an edit the notice created by an earlier save is reused rather than duplicated; a
        // first save creates a fresh one and attaches it.
        ComunicadoProducao com1 = vo.getComunicadoProducaoGerado();
        if (com1 == null) {
            com1 = new ComunicadoProducao();
            vo.setComunicadoProducaoGerado(com1);
        }
        // Clearing the items also drops their requisitions, because gerarRequisicao hangs each
        // requisition under its notice item.
        com1.getItemComunicadoProducao().clear();
        com1.setDataCadastro(vo.getDataCadastro());
        com1.setDataEntradaSaida(vo.getDataMovimento());
        com1.setDataFinal(vo.getDataMovimento());
        com1.setEmpresa(vo.getEmpresa());
        // The SPED production type is fixed to the internal, non-SPED kind, whatever production
        // type the user picked.
        com1.setTipoProducaoSped(getTipoProdutoSpedOutros());
        // Example: a row with 9 destination units in center B, lot L2 gives one notice item for
        // the destination product in B, holding one grade line of 9 units in lot L2, priced at the
        // row's unit value.
        for (ConversaoProdutosItem item : vo.getItensConversao()) {
            ItemComunicadoProducao itCom = new ItemComunicadoProducao();
            itCom.setCentroCusto(vo.getCentroCusto());
            itCom.setCentroEstoque(item.getCentroEstoqueDestino());
            itCom.setComunicadoProducao(com1);
            // Product and unit come from the destination grade, which isValidBeforeSave requires,
            // so every item of one conversion is for the same product.
            itCom.setProduto(vo.getGradeCorDestino().getProdutoGrade().getProduto());
            itCom.setTipoProducao(vo.getTipoProducao());
            itCom.setUnidadeMedida(vo.getGradeCorDestino().getProdutoGrade().getProduto().getUnidadeMedida());
            com1.getItemComunicadoProducao().add(itCom);
            GradeItemComunicadoProducao gr = new GradeItemComunicadoProducao();
            gr.setDataMovimentacao(vo.getDataMovimento());
            gr.setGradeCor(vo.getGradeCorDestino());
            gr.setItemComunicadoProducao(itCom);
            gr.setLoteFabricacao(item.getLoteFabricacaoDestino());
            gr.setQuantidade(item.getQuantidadeDestino());
            // Quantity and reference quantity are both the row's destination quantity, so no unit
            // conversion happens between them.
            gr.setQuantidadeReferencia(item.getQuantidadeDestino());
            gr.setValorUnitario(item.getValorUnitario());
            gr.setCentroEstoque(itCom.getCentroEstoque());
            gr.setEmpresa(com1.getEmpresa());
            itCom.getGradeItemComunicadoProducao().add(gr);
            ((HelperItemComunicadoProducao) Context.get(HelperItemComunicadoProducao.class)).calcularTotais(itCom);
            gerarRequisicao(itCom, item, vo);
        }
    }

    /**
     * Looks up the SPED production type by its enum constant through the Spring bean. This runs
     * once per call to processConversao.
     */
    private TipoProducaoSped getTipoProdutoSpedOutros() {
        ServiceTipoProducaoSpedImpl service = (ServiceTipoProducaoSpedImpl) ConfApplicationContext.getBean(ServiceTipoProducaoSpedImpl.class);
        return service.get(EnumConstTipoProducaoSped.PRODUCAO_INTERNA_OUTROS_NAO_SPED);
    }

    /**
     * Builds the consuming side for one row. The requisition uses the origin grade's product, the
     * row's origin stock center and lot, and the row's origin quantity. For example, a row with
     * origin 10 in center A, lot L1 requisitions 10 units of the origin grade from A/L1. Any
     * failure is logged and wrapped as ExceptionService, which propagates out through
     * processConversao and confirmAction.
     */
    private void gerarRequisicao(ItemComunicadoProducao itCom, ConversaoProdutosItem item, ConversaoProdutos vo) throws ExceptionService {
        try {
            Requisicao r = new Requisicao();
            r.setDataCadastro(vo.getDataCadastro());
            r.setDataRequisicao(vo.getDataMovimento());
            r.setEmpresa(vo.getEmpresa());
            // The requisition and the notice item reference each other, and the requisition is
            // stored in the item's list; that link is why clearing the notice items at the start
            // of processConversao also discards the old requisitions.
            r.setItemComunicadoProducao(itCom);
            itCom.getRequisicoes().add(r);
            ItemRequisicao itReq = new ItemRequisicao();
            itReq.setCentroCusto(vo.getCentroCusto());
            itReq.setCentroEstoque(item.getCentroEstoque());
            itReq.setNaturezaRequisicao(vo.getNaturezaRequisicao());
            itReq.setProduto(vo.getGradeCorOrigem().getProdutoGrade().getProduto());
            // The item total and its single grade line both carry the origin quantity, so with one
            // grade line per requisition item the two always match.
            itReq.setQuantidadeTotal(item.getQuantidadeOrigem());
            itReq.setRequisicao(r);
            r.getItensRequisicao().add(itReq);
            GradeItemRequisicao gr = new GradeItemRequisicao();
            gr.setDataMovimentacao(vo.getDataMovimento());
            gr.setGradeCor(vo.getGradeCorOrigem());
            gr.setItemRequisicao(itReq);
            gr.setLoteFabricacao(item.getLoteFabricacao());
            gr.setCentroEstoque(item.getCentroEstoque());
            gr.setEmpresa(vo.getEmpresa());
            gr.setQuantidade(item.getQuantidadeOrigem());
            itReq.getGradeItemRequisicao().add(gr);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService(ex);
        }
    }

    /**
     * Replaces the nature combo model with the natures the service returns for the product and the
     * logged company, and preselects the first when the list is not empty. If the parameter lookup
     * fails, an error dialog is shown and the combo keeps its previous model.
     */
    protected void findNaturezasRequisicao(Produto produto) {
        try {
            ServiceNaturezaRequisicaoImpl service = (ServiceNaturezaRequisicaoImpl) ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
            List found = service.getOrThrow(produto, getLoggedEmpresa());
            cmbNaturezaRequisicao.setModel(new DefaultComboBoxModel<>(found.toArray()));
            if (found.size() > 0) {
                cmbNaturezaRequisicao.setSelectedIndex(0);
            }
        } catch (ExceptionParamCtbRequisicao ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas da Requisição." + ex.getMessage());
        }
    }

    /**
     * Left empty; this panel reacts only to finder selections, through objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {

    }

    /**
     * Tells the grade pickers apart by event source. An origin pick reloads natures and rebuilds
     * the rows, but a cleared origin (null) leaves the rows as they are. Any other source is
     * treated as the destination picker, and its grade is passed to the table model even when
     * null. Either way the unique-lot rule is applied afterwards, and any exception is logged and
     * shown in a dialog rather than propagated.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        try {
            GradeCor gc = (GradeCor) change;
            if (source.equals(pnlGradeOrigem)) {
                if (gc != null) {
                    findNaturezasRequisicao(gc.getProdutoGrade().getProduto());
                    findSaldos(gc);
                }
            } else {
                setGradeCor(gc);
            }
            // This runs after findSaldos, so the freshly created rows also receive the
            // destination's unique lot when one applies.
            setLotesUnicoDestino();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os dados: \n" + ex.getMessage());
        }
    }

    /**
     * Discards all rows and adds one per origin balance that has a quantity above zero, split by
     * stock center and manufacturing lot, from own stock centers as of the movement date. The
     * destination quantity starts equal to the origin quantity, and the destination centre is the
     * origin's.
     */
    private void findSaldos(GradeCor gc) {
        // Rows already on screen, including edited quantities and lots, are discarded on every
        // origin pick.
        tblDetalhes.clear();
        ServiceSaldoEstoque service = (ServiceSaldoEstoque) ConfApplicationContext.getBean(ServiceSaldoEstoque.class);
        List<SaldoEstoqueGeral> saldos = service.findSaldoGradeCentroEstoqueLoteLista(gc.getProdutoGrade().getProduto(),
                gc.getProdutoGrade().getProduto(),
                gc,
                gc,
                txtDataMovimento.getCurrentDate(),
                StaticObjects.getLogedEmpresa(),
                StaticObjects.getLogedEmpresa(),
                null,
                null,
                null,
                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS,
                EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO,
                null,
                EnumConstSaldoEstTipoSaldo.TIPO_SALDO_LOTE_FABRICACAO,
                EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_MAIOR_0,
                EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_TUDO
        );
        for (SaldoEstoqueGeral saldo : saldos) {
            ConversaoProdutosItem item = new ConversaoProdutosItem();
            item.setCentroEstoque(saldo.getCentroEstoque());
            item.setLoteFabricacao(saldo.getLoteFabricacao());
            item.setQuantidadeOrigem(saldo.getQuantidade());
            // Example: a balance of 12 units in center C, lot L becomes a row with origin 12,
            // destination 12 and destination center C, and the user can then edit the destination
            // values.
            item.setQuantidadeDestino(saldo.getQuantidade());
            item.setCentroEstoqueDestino(saldo.getCentroEstoque());
            // The unit value comes from the balance's average value and is later copied onto the
            // notice grade line as its unit price.
            item.setValorUnitario(saldo.getValorMedio());
            item.setValorTotal(saldo.getValor());
            tblDetalhes.addRow(item);
        }
    }

    /**
     * When the destination product's unique-lot flag equals 1, every row's destination lot is set
     * to that product's unique lot. Otherwise, or with no destination picked, rows are left
     * untouched. Comparing through Short.valueOf(1).equals avoids unboxing, so a null flag is
     * simply treated as not set.
     */
    private void setLotesUnicoDestino() throws ExceptionService {
        List<ConversaoProdutosItem> aux = tblDetalhes.getObjects();
        GradeCor gc = (GradeCor) pnlGradeDestino.getCurrentObject();
        if (gc != null) {
            if (Short.valueOf((short) 1).equals(gc.getProdutoGrade().getProduto().getLoteUnico())) {
                LoteFabricacao lt = LoteFabricacaoUtilities.findLoteUnico(gc.getProdutoGrade().getProduto());
                aux.forEach(i -> i.setLoteFabricacaoDestino(lt));
            }
        }
    }

    /**
     * Assumes the table still holds the ConversaoProdutosItemTableModel installed by initFields,
     * since the cast would fail on any other model.
     */
    private void setGradeCor(GradeCor gc) {
        ConversaoProdutosItemTableModel model = (ConversaoProdutosItemTableModel) tblDetalhes.getModel();
        model.setGradeCor(gc);
    }

    /**
     * Prefills a conversion from a third-party fiscal ticket. The purchasing/supply options
     * provide the origin grade, nature, production type, cost center, origin center and origin
     * lot. The ticket provides the destination grade, movement date, destination center and
     * destination lot. The nature combo is narrowed to the configured nature only when one is set;
     * otherwise its current model stays in place. The ticket is linked in the read-only picker,
     * and both grade pickers are then disabled.
     */
    public void setConversaoFromTicketFiscalTerceiros(TicketFiscalTerceiros t) {
        OpcoesCompraSuprimentos op = StaticObjects.getOpcoesCompraSuprimentos();
        if (op.getNaturezaRequisicaoConversaoTicket() != null) {
            List found = new ArrayList<>();
            found.add(op.getNaturezaRequisicaoConversaoTicket());
            cmbNaturezaRequisicao.setModel(new DefaultComboBoxModel<>(found.toArray()));
        }
        txtDataCadastro.setCurrentDate(new Date());
        txtDataMovimento.setCurrentDate(t.getDataTicket());
        pnlCentroCusto.setAndShowCurrentObject(op.getCentroCustoConversaoTicket());
        // The ticket number is embedded in the description, which gives the conversion a readable
        // link back to its ticket.
        txtDescricao.setText("Transferencia realizada por Ticket Fiscal de Terceiros: Nr: " + t.getNumero());
        txtEmpresa.setText(t.getEmpresa().toString());
        pnlGradeDestino.setAndShowCurrentObject(t.getGradeCor());
        pnlGradeOrigem.setAndShowCurrentObject(op.getGradeCorConversaoTicket());
        cmbNaturezaRequisicao.setSelectedItem(op.getNaturezaRequisicaoConversaoTicket());
        cmbTipoProducao.setSelectedItem(op.getTipoProducaoConversaoTicket());
        // A ticket yields exactly one row.
        tblDetalhes.addRow(getItensConversaoFromTicketFiscalTerceiros(t, op));
        pnlTicketTerceiros.setAndShowCurrentObject(t);
        habilitarDesabilitarGradeCorOrigemDestino(false);
    }

    /**
     * Uses the ticket's net weight as both quantities, so the conversion is one to one; a net
     * weight of 250 gives origin 250 and destination 250. Unlike findSaldos, this sets no unit or
     * total value on the row.
     */
    private ConversaoProdutosItem getItensConversaoFromTicketFiscalTerceiros(TicketFiscalTerceiros t, OpcoesCompraSuprimentos op) {
        ConversaoProdutosItem c = new ConversaoProdutosItem();
        c.setCentroEstoque(op.getCentroEstoqueConversaoTicket());
        c.setCentroEstoqueDestino(t.getCentroEstoque());
        c.setLoteFabricacao(op.getLoteFabricacaoConversaoTicket());
        c.setLoteFabricacaoDestino(t.getLoteFabricacao());
        c.setQuantidadeDestino(t.getPesoLiquido());
        c.setQuantidadeOrigem(t.getPesoLiquido());
        return c;
    }

    /**
     * Callers pass only the literals true and false; a null would fail when unboxed by setEnabled.
     */
    private void habilitarDesabilitarGradeCorOrigemDestino(Boolean b) {
        pnlGradeOrigem.setEnabled(b);
        pnlGradeDestino.setEnabled(b);
    }
}
