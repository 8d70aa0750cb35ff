/*
 * Edits a warehouse order on one panel: header fields on top, the item table in the middle, and
 * below it a product, cost centre and quantity entry row whose button appends an item. Items live
 * only in the table's list until screenToCurrentObject builds a fresh PedidoAlmoxarifado from the
 * screen. That method carries over from the previous order the fields the screen does not show and
 * links every item back to the new order. currentObjectToScreen fills the header and the table
 * from the order.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * A warehouse order: its header and its items (product, cost centre, quantity); the attendance
 * screen opens it to show or print an order.
 */
public class PedidoAlmoxarifadoFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final EmpresaTextField txtEmpresaAtendimento = new EmpresaTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoTextField txtUsuario = new ContatoTextField();
    private final ContatoTextField txtUtilidade = new ContatoTextField();
    private final ContatoTextArea txtObservacao = new ContatoTextArea();
    private final ContatoTable tblItens = new ContatoTable();
    private final SearchEntityFrame pnlProduto = new SearchEntityFrame();
    private final SearchEntityFrame pnlCentroCusto = new SearchEntityFrame();
    private final ContatoDoubleTextField txtQuantidade = new ContatoDoubleTextField();
    private final ContatoButton btnAdicionar = new ContatoButton();

    public PedidoAlmoxarifadoFrame() throws FrameDependenceException {
        initComponents();
        // The item table gets an anonymous five-column model whose indexes 0 to 4 match the column
        // model built below: product id, product name, total quantity, cost centre text and
        // observation.
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                ItemPedidoAlmoxarifado i = (ItemPedidoAlmoxarifado) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return i.getProduto() != null ? i.getProduto().getIdentificador() : null;
                    case 1:
                        return i.getProduto() != null ? i.getProduto().getNome() : null;
                    case 2:
                        return i.getQuantidadeTotal();
                    case 3:
                        return i.getCentroCusto() != null ? i.getCentroCusto().toString() : null;
                    default:
                        return i.getObservacao();
                }
            }
        });
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 10, true, "Id. Produto"));
        colunas.addColumn(colunas.criaColuna(1, 40, true, "Produto"));
        colunas.addColumn(colunas.criaColuna(2, 15, true, "Quantidade"));
        colunas.addColumn(colunas.criaColuna(3, 25, true, "Centro de Custo"));
        colunas.addColumn(colunas.criaColuna(4, 40, true, "Observação"));
        tblItens.setColumnModel(colunas);
        // Identifier, companies and user cannot be typed; screenToCurrentObject takes the
        // companies and the user from the previous order or the session, not from these fields.
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        txtEmpresaAtendimento.setReadOnly();
        txtUsuario.setReadOnly();
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlCentroCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());
        btnAdicionar.setText("Adicionar");
        // The button only adds a row to the table; nothing is persisted until the order itself is
        // saved.
        btnAdicionar.addActionListener(e -> adicionarItem());
    }

    /**
     * Builds one item from the entry row and appends it to the table. The cost centre may be left
     * empty, while a missing product or a quantity of zero or less stops with an error.
     */
    private void adicionarItem() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto == null || txtQuantidade.getDouble() <= 0) {
            DialogsHelper.showError("Informe o produto e a quantidade.");
            return;
        }
        try {
            // one grade a line: the product's first grade takes the whole quantity
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", produto);
            GradeItemPedidoAlmoxarifado grade = new GradeItemPedidoAlmoxarifado();
            // findPrimeiraGradeCor gets the product through the request attribute produto; if it
            // fails with ExceptionService, the message is shown and no row is added.
            grade.setGradeCor((GradeCor) ServiceFactory.getServiceGradeCor().execute(r, "findPrimeiraGradeCor"));
            grade.setQuantidade(txtQuantidade.getDouble());
            ItemPedidoAlmoxarifado item = new ItemPedidoAlmoxarifado();
            item.setProduto(produto);
            // The item total and the grade quantity are read from the same field, so they are
            // equal; for example, typing 5.0 gives one grade of 5.0 and a total of 5.0.
            item.setQuantidadeTotal(txtQuantidade.getDouble());
            item.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
            // Grade and item are linked both ways, and the one-element list is wrapped in an
            // ArrayList so it can later grow or shrink, which Arrays.asList alone does not allow.
            grade.setItemPedidoAlmoxarifado(item);
            item.setGradesItensAlmoxarifado(new ArrayList<>(Arrays.asList(grade)));
            tblItens.addRow(item);
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        // A single GridBagConstraints is reused for every cell and changed between calls, so the
        // gridwidth, fill and weights set for one field carry over to all later fields until they
        // are reset.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        c.gridy = 0;
        // addCampo puts the label on c.gridy and the field on the row below, so each band of
        // fields uses two rows and gridy moves by 2: labels on 0 and fields on 1, then labels on 2
        // and fields on 3.
        addCampo("Identificador", txtIdentificador, c, 0);
        addCampo("Data Emissão", txtDataEmissao, c, 1);
        addCampo("Usuário", txtUsuario, c, 2);
        c.gridy = 2;
        addCampo("Empresa", txtEmpresa, c, 0);
        addCampo("Empresa Atendimento", txtEmpresaAtendimento, c, 1);
        c.gridy = 4;
        addCampo("Utilidade", txtUtilidade, c, 0);
        c.gridy = 6;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        JScrollPane scrollObs = new JScrollPane(txtObservacao);
        scrollObs.setPreferredSize(new java.awt.Dimension(600, 60));
        addCampo("Observação", scrollObs, c, 0);
        c.gridy = 8;
        // Only the item table gets weight, so it takes the spare space; weighty goes back to 0 for
        // the rows below, while weightx stays at 1.
        c.weightx = 1;
        c.weighty = 1;
        JScrollPane scrollItens = new JScrollPane(tblItens);
        scrollItens.setPreferredSize(new java.awt.Dimension(800, 250));
        addCampo("Itens", scrollItens, c, 0);
        c.gridy = 10;
        c.weighty = 0;
        addCampo("Produto", pnlProduto, c, 0);
        c.gridy = 12;
        addCampo("Centro de Custo", pnlCentroCusto, c, 0);
        c.gridy = 14;
        // Back to one column and no fill, so the quantity field and the button sit side by side in
        // columns 0 and 1.
        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        addCampo("Quantidade", txtQuantidade, c, 0);
        addCampo(" ", btnAdicionar, c, 1);
    }

    /**
     * Restores c.gridy before returning, so further calls for the same band stay on the same two
     * rows; c.gridx is left at the column given.
     */
    private void addCampo(String rotulo, JComponent campo, GridBagConstraints c, int coluna) {
        int linha = c.gridy;
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(rotulo);
        c.gridx = coluna;
        add(lbl, c);
        c.gridy = linha + 1;
        add(campo, c);
        c.gridy = linha;
    }

    @Override
    public void currentObjectToScreen() {
        PedidoAlmoxarifado vo = (PedidoAlmoxarifado) currentObject;
        // With no order the screen is left unchanged; a null item list shows as an empty table.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtUsuario.setText(vo.getUsuario() != null ? vo.getUsuario().toString() : null);
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtEmpresaAtendimento.setEmpresa(vo.getEmpresaAtendimento());
            txtUtilidade.setText(vo.getUtilidade());
            txtObservacao.setText(vo.getObservacao());
            List itens = vo.getItensPedido() != null ? vo.getItensPedido() : new ArrayList();
            tblItens.addRows(itens, false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new order object is built on every call instead of editing the current one, so only
        // the fields copied below survive.
        PedidoAlmoxarifado vo = new PedidoAlmoxarifado();
        vo.setIdentificador(txtIdentificador.getLong());
        PedidoAlmoxarifado anterior = (PedidoAlmoxarifado) currentObject;
        // The previous order counts as the same only when both identifiers are equal and not null.
        // For example, a new order with an empty identifier field gives null, so it is not
        // existing and gets the current date, the logged company, and null for the attendance
        // company, scheduling and diagnosis.
        boolean existente = anterior != null && anterior.getIdentificador() != null
                && anterior.getIdentificador().equals(vo.getIdentificador());
        vo.setDataCadastro(existente && anterior.getDataCadastro() != null ? anterior.getDataCadastro() : new Date());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setEmpresa(existente && anterior.getEmpresa() != null ? anterior.getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setEmpresaAtendimento(existente ? anterior.getEmpresaAtendimento() : null);
        vo.setDataAgendamento(existente ? anterior.getDataAgendamento() : null);
        vo.setDiagnosticoOS(existente ? anterior.getDiagnosticoOS() : null);
        // The user is always set to the logged one, even for an existing order.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setUtilidade(txtUtilidade.getText());
        vo.setObservacao(txtObservacao.getText());
        // The table's items are copied into a new list, and each is pointed at the new order,
        // replacing any link to the previous one.
        vo.setItensPedido(new ArrayList<>(tblItens.getObjects()));
        for (ItemPedidoAlmoxarifado i : vo.getItensPedido()) {
            i.setPedidoAlmoxarifado(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPedidoAlmoxarifado();
    }
}
