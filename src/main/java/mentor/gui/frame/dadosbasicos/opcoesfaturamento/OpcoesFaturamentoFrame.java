/*
 * Loads and saves the invoicing options record of the logged company through the BasePanel form
 * cycle. initComponents builds the widgets in a single GridBag column, and the constructor then
 * points each search panel at the DAO of the entity it picks. currentObjectToScreen and
 * screenToCurrentObject copy values both ways between the record and the widgets. newAction uses
 * getDAO to look for a record of the company and throws when one exists, and confirmAction saves
 * through the base class before showing its notice. The helpers rotulo and posicao pass a running
 * row number along, so each widget takes the next grid row.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamento;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Invoicing options of the logged company: the defaults that quotations, orders, shipping and
 * invoices take (freight type, carrier, order situations, operation nature, stock centre, billing
 * type), the rules that hold orders for release, and which values the invoice shows apart. The
 * options the screen does not show are kept.
 */
public class OpcoesFaturamentoFrame extends BasePanel {

    /**
     * Read-only, so the identifier can only come from the loaded record; screenToCurrentObject
     * copies it back only when it is positive.
     */
    private ContatoLongTextField txtIdentificador;
    private SearchEntityFrame pnlTipoFrete;
    private SearchEntityFrame pnlTransportador;
    private SearchEntityFrame pnlNatPrefFaturamento;
    /**
     * These four panels all search SituacaoPedidos through the same DAO and differ only in which
     * field of the record they fill.
     */
    private SearchEntityFrame pnlSituacaoPedidos;
    private SearchEntityFrame pnlSituacaoPedidosFat;
    private SearchEntityFrame pnlSituacaoPedidosSai;
    private SearchEntityFrame pnlSituacaoPedidosUnif;
    private SearchEntityFrame pnlCentroEstoqueReserva;
    private SearchEntityFrame pnlConfValidacaoPedidos;
    /**
     * The selected index itself is stored as the billing type, so the order of the entries must
     * not change.
     */
    private ContatoComboBox cmbTipoFaturamento;
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarFrete;
    private ContatoCheckBox chcDestacarSeguro;
    private ContatoCheckBox chcDestacarDespAcessoria;

    public OpcoesFaturamentoFrame() {
        // Must run first: it creates the panels that the following lines configure, and calling
        // setBaseDAO on a field that is still null would throw a NullPointerException.
        initComponents();
        pnlTipoFrete.setBaseDAO(DAOFactory.getInstance().getDAOTipoFrete());
        // The text set on getTxtCustom is the caption each search panel shows.
        pnlTipoFrete.getTxtCustom().setText("Tipo de Frete");
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        pnlTransportador.getTxtCustom().setText("Transportador");
        // The operation nature has no factory DAO here, so a generic CoreBaseDAO is built for its
        // class.
        pnlNatPrefFaturamento.setBaseDAO(new CoreBaseDAO(NaturezaOperacao.class));
        pnlNatPrefFaturamento.getTxtCustom().setText("Natureza de Operação Preferencial");
        pnlSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        pnlSituacaoPedidos.getTxtCustom().setText("Situação Inicial dos Pedidos");
        pnlSituacaoPedidosFat.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        pnlSituacaoPedidosFat.getTxtCustom().setText("Situação dos Pedidos Faturados");
        pnlSituacaoPedidosSai.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        pnlSituacaoPedidosSai.getTxtCustom().setText("Situação dos Pedidos Entregues");
        pnlSituacaoPedidosUnif.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        pnlSituacaoPedidosUnif.getTxtCustom().setText("Situação de Pedido Unificado");
        pnlCentroEstoqueReserva.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoqueReserva.getTxtCustom().setText("Centro de Estoque de Reserva");
        pnlConfValidacaoPedidos.setBaseDAO(CoreDAOFactory.getInstance().getDAOConfigValPedidos());
        pnlConfValidacaoPedidos.getTxtCustom().setText("Configuração de Validação de Pedidos");
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // rotulo puts the label on row 0 and returns 1, so the identifier sits on row 1 and linha
        // becomes 2; the ten search panels then take rows 2 to 11.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        pnlTipoFrete = new SearchEntityFrame();
        add(pnlTipoFrete, posicao(linha++));
        pnlTransportador = new SearchEntityFrame();
        add(pnlTransportador, posicao(linha++));
        pnlNatPrefFaturamento = new SearchEntityFrame();
        add(pnlNatPrefFaturamento, posicao(linha++));
        pnlSituacaoPedidos = new SearchEntityFrame();
        add(pnlSituacaoPedidos, posicao(linha++));
        pnlSituacaoPedidosFat = new SearchEntityFrame();
        add(pnlSituacaoPedidosFat, posicao(linha++));
        pnlSituacaoPedidosSai = new SearchEntityFrame();
        add(pnlSituacaoPedidosSai, posicao(linha++));
        pnlSituacaoPedidosUnif = new SearchEntityFrame();
        add(pnlSituacaoPedidosUnif, posicao(linha++));
        pnlCentroEstoqueReserva = new SearchEntityFrame();
        add(pnlCentroEstoqueReserva, posicao(linha++));
        pnlConfValidacaoPedidos = new SearchEntityFrame();
        add(pnlConfValidacaoPedidos, posicao(linha++));
        // the index is the billing type that the shipment screens read
        cmbTipoFaturamento = new ContatoComboBox(new Object[]{"Faturamento Direto", "Semi-Expedição", "Expedição com Conferência", "Semi-Expedição com Conferência", "Semi/Expedição Simultâneos"});
        // Here linha is 12, so the label goes on row 12, the combo on row 13 and the four check
        // boxes on rows 14 to 17.
        linha = rotulo("Tipo de Expedição", linha);
        add(cmbTipoFaturamento, posicao(linha++));
        chcDestacarDesconto = new ContatoCheckBox();
        chcDestacarDesconto.setText("Destacar desconto");
        add(chcDestacarDesconto, posicao(linha++));
        chcDestacarFrete = new ContatoCheckBox();
        chcDestacarFrete.setText("Destacar frete");
        add(chcDestacarFrete, posicao(linha++));
        chcDestacarSeguro = new ContatoCheckBox();
        chcDestacarSeguro.setText("Destacar seguro");
        add(chcDestacarSeguro, posicao(linha++));
        chcDestacarDespAcessoria = new ContatoCheckBox();
        chcDestacarDespAcessoria.setText("Destacar despesas acessórias");
        // The last widget carries the only non-zero weights, so GridBagLayout gives it all the
        // spare room and the form stays packed at the top-left; with every weight at zero the
        // whole grid would be centred in the panel.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(chcDestacarDespAcessoria, fim);
    }

    /**
     * Adds a label on the given row and returns the row after it, so the widget it names can go
     * straight below.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Builds a new constraints object on each call, so the weights a caller sets on the last cell
     * affect no other cell; every widget sits in column 0, anchored top-left, with 3 px above and
     * 5 px to the left.
     */
    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        // With no record loaded, the widgets keep whatever they already show.
        if (currentObject != null) {
            OpcoesFaturamento vo = (OpcoesFaturamento) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlTipoFrete.setAndShowCurrentObject(vo.getTipoFrete());
            pnlTransportador.setAndShowCurrentObject(vo.getTransportador());
            pnlNatPrefFaturamento.setAndShowCurrentObject(vo.getNatPrefFaturamento());
            pnlSituacaoPedidos.setAndShowCurrentObject(vo.getSituacaoPedidos());
            pnlSituacaoPedidosFat.setAndShowCurrentObject(vo.getSituacaoPedidosFat());
            pnlSituacaoPedidosSai.setAndShowCurrentObject(vo.getSituacaoPedidosSai());
            pnlSituacaoPedidosUnif.setAndShowCurrentObject(vo.getSituacaoPedidosUnif());
            pnlCentroEstoqueReserva.setAndShowCurrentObject(vo.getCentroEstoqueReserva());
            pnlConfValidacaoPedidos.setAndShowCurrentObject(vo.getConfValidacaoPedidos());
            // A null billing type becomes index -1, which leaves the combo with nothing selected;
            // any stored number is used as an index into the five entries, 0 to 4.
            cmbTipoFaturamento.setSelectedIndex(vo.getTipoFaturamento() == null ? -1 : vo.getTipoFaturamento());
            chcDestacarDesconto.setSelectedFlag(vo.getDestacarDesconto());
            chcDestacarFrete.setSelectedFlag(vo.getDestacarFrete());
            chcDestacarSeguro.setSelectedFlag(vo.getDestacarSeguro());
            chcDestacarDespAcessoria.setSelectedFlag(vo.getDestacarDespAcessoria());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new OpcoesFaturamento is created only when nothing is loaded, as on a new record;
        // otherwise the widgets are written into the loaded instance.
        OpcoesFaturamento vo = currentObject != null ? (OpcoesFaturamento) currentObject : new OpcoesFaturamento();
        // Only a positive value is copied, so an empty or zero field leaves the record's
        // identifier as it was.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Each cast matches the DAO the panel was given in the constructor; casting null is
        // allowed, so a panel with nothing picked stores null in the field.
        vo.setTipoFrete((TipoFrete) pnlTipoFrete.getCurrentObject());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setNatPrefFaturamento((NaturezaOperacao) pnlNatPrefFaturamento.getCurrentObject());
        vo.setSituacaoPedidos((SituacaoPedidos) pnlSituacaoPedidos.getCurrentObject());
        vo.setSituacaoPedidosFat((SituacaoPedidos) pnlSituacaoPedidosFat.getCurrentObject());
        vo.setSituacaoPedidosSai((SituacaoPedidos) pnlSituacaoPedidosSai.getCurrentObject());
        vo.setSituacaoPedidosUnif((SituacaoPedidos) pnlSituacaoPedidosUnif.getCurrentObject());
        vo.setCentroEstoqueReserva((CentroEstoque) pnlCentroEstoqueReserva.getCurrentObject());
        vo.setConfValidacaoPedidos((ConfigValPedidos) pnlConfValidacaoPedidos.getCurrentObject());
        // none chosen is direct invoicing
        vo.setTipoFaturamento(Math.max(cmbTipoFaturamento.getSelectedIndex(), 0));
        // Each check box fills the matching flag that currentObjectToScreen reads back.
        vo.setDestacarDesconto(chcDestacarDesconto.isSelectedFlag());
        vo.setDestacarFrete(chcDestacarFrete.isSelectedFlag());
        vo.setDestacarSeguro(chcDestacarSeguro.isSelectedFlag());
        vo.setDestacarDespAcessoria(chcDestacarDespAcessoria.isSelectedFlag());
        // The record is tied to the logged company, the same value newAction searches by.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new DAO is built on each call; newAction passes it to its lookup.
        return new CoreBaseDAO(OpcoesFaturamento.class);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // If the save in the base class throws ExceptionService, the notice below is never shown.
        super.confirmAction();
        // The new options only take effect after the user logs out and back in.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito!");
    }

    @Override
    public void newAction() throws ExceptionService {
        // One options record per company, as on the other options screens.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        // A record found means the method throws; with none found it simply returns.
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the freight type panel, the first widget that can be edited, because the
        // identifier is read-only.
        pnlTipoFrete.requestFocus();
    }
}
