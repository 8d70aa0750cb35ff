package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFatResEstoquePed;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoEmbalagemProduto;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.rateio.CompRateio;
import com.touchcomp.basementorservice.components.totalizadores.CompTotalizadores;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperPedido;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.motivodesistencia.ServiceMotivoDesistenciaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoComboBox;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.situacaocotacaovendas.SituacaoCotacaoVendasFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteInabilitadoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.obsfaturamento.ObsFaturamentoUtilities;

/**
 * Form that edits a sales quotation (cotação de vendas) and turns it into a Pedido. It fills its
 * combos from the database in afterShow and refuses to open while a required lookup table is
 * empty.
 */
public class CotacaoVendasFrame extends BasePanel
        implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, ContatoBeforeConfirm, ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {

    private Representante representante;
    private Transportador transportador;
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(CotacaoVendasFrame.class);
    private Pessoa comprador;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbMotivoDesistencia;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoCotacaoVendas;
    private ConsultaPrecoProdutoFrame pnlConsultaPreco;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;

    /**
     * Resets the form for a new record. The items panel gets an empty list and no current object,
     * and the hidden header references are cleared so they do not leak into the next quotation.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        setUnidadeFatCliente(null);
        setPedidos(null);

        getPnlItensPedidos().clearScreen();
        getPnlItensPedidos().setList(new ArrayList<>());
        getPnlItensPedidos().setCurrentObject(null);

        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // dataAtualizacao is cleared along with the other hidden fields, so a new record does not
        // carry the previous record's update timestamp.
        dataAtualizacao = null;
        representante = null;
        transportador = null;
        comprador = null;
    }

    /**
     * Each required lookup (operation natures, payment terms, freight types, active quotation
     * situations, payment methods, billing options) must be non-empty. Otherwise opening fails
     * with a link to the registration screen for that table. Withdrawal reasons are optional.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        String msgNaturezaOperacao = "Primeiro, cadastre as naturezas de operação!";
        String msgTabelaPreco = "Primeiro, cadastre as tabelas de preço!";
        String msgCondicoesPagamento = "Primeiro, cadastre as condições de pagamento!";
        String msgCliente = "Primeiro, cadastre os clientes!";
        try {
            lista = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        // An empty result is treated the same as null. Both send the user to register the missing
        // data.
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto(msgNaturezaOperacao));
        }
        // The combos hold copies of the lists as arrays, so later changes to the source collection
        // do not show up until afterShow runs again.
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbNaturezaOperacao.setModel(model);


        try {
            ServiceCondicoesPagamentoImpl impl = (ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
            lista = impl.getCondicoesPagamentoSaida();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Condições de Pagamento!" + e.getMessage());

        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto(msgCondicoesPagamento));
        }
        model = new DefaultComboBoxModel(lista.toArray());
        getCmbCondicoesPagamento().setModel(model);

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());

        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de Frete." + e.getMessage());
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Fretes."));
        }
        model = new DefaultComboBoxModel(lista.toArray());
        getCmbTipoFrete().setModel(model);

        try {
            List<SituacaoCotacaoVendas> situacoes = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSituacaoCotacaoVendas());
            // Only situations with ativo equal to 1 are offered. A null or other value excludes
            // the situation.
            lista = new ArrayList<>();
            for (SituacaoCotacaoVendas s : situacoes) {
                if (ToolMethods.isEquals(s.getAtivo(), Short.valueOf((short) 1))) {
                    lista.add(s);
                }
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Situações de Cotaçõs de Vendas." + e.getMessage());
        }
        // No null check is needed here: lista was just replaced by a new list, or the catch threw.
        if (lista.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(SituacaoCotacaoVendasFrame.class).setTexto("Primeiro, cadastre as Situações de Cotação de Vendas."));
        }
        model = new DefaultComboBoxModel(lista.toArray());
        cmbSituacaoCotacaoVendas.setModel(model);


        lista = ((ServiceMeioPagamentoImpl) Context.get(ServiceMeioPagamentoImpl.class)).getAllAtivos();
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }
        model = new DefaultComboBoxModel(lista.toArray());
        cmbMeioPagamento.setModel(model);

        // The billing options are read by gerarPedido without null checks, so they are required
        // before the form can be used.
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }

        populaMotivosDesistencia();
        getPnlItensPedidos().afterShow();
        pnlConsultaPreco.afterShow();
    }

    /**
     * An empty or null result leaves the withdrawal-reason combo with its previous model instead
     * of failing.
     */
    private void populaMotivosDesistencia() throws FrameDependenceException {
        Collection motivosDesistencia = null;
        try {
            motivosDesistencia = ((ServiceMotivoDesistenciaImpl) getBean(ServiceMotivoDesistenciaImpl.class)).getMotivosAtivos();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Motivos de Desistência.");
        }
        if ((motivosDesistencia != null) && (!motivosDesistencia.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(motivosDesistencia.toArray());
            cmbMotivoDesistencia.setModel(model);
        }
    }

    /**
     * Builds an unsaved Pedido from the quotation. Header fields are copied as they stand, and
     * several come from the global billing options. It then validates, builds the billing
     * observation, totals quantities and recalculates all values. Calculation errors are shown in
     * a dialog rather than thrown, so the caller still receives the order with partially
     * calculated values.
     */
    private Pedido gerarPedido(CotacaoVendas vo) throws ClienteNotActiveException, ClienteInabilitadoException, ExceptionService, ClienteImaVencidoException, ExceptionReflection {
        Pedido p = new Pedido();
        p.setMeioPagamento(vo.getMeioPagamento());
        p.setDataCadastro(new Date());
        p.setDataEmissao(new Date());
        p.setDataPrevisaoSaida(vo.getDataPrevisaoSaida());
        // The planned billing date is deliberately given the quotation's planned departure date;
        // the quotation holds no separate billing date.
        p.setDataPrevisaoFat(vo.getDataPrevisaoSaida());
        p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidos());
        p.setUnidadeFatCliente(vo.getUnidadeFatCliente());
        // vo.getUnidadeFatCliente() must be non-null here and further down, where the client's
        // billing data is read for tipoConsumidor.
        if (vo.getUnidadeFatCliente().getEnderecoEntrega() != null) {
            p.setInformarLocalEntrega(EnumConstantsMentorSimNao.SIM.value);
            // The delivery address is built for the new order rather than reusing the client
            // unit's address object.
            p.setEnderecoEntrega(criarEnderecoEntrega(vo.getUnidadeFatCliente().getEnderecoEntrega(), p));
        }
        p.setRepresentante(vo.getRepresentante());
        p.setTransportador(vo.getTransportador());
        p.setCondicoesPagamento(vo.getCondicoesPagamento());
        p.setNaturezaOperacao(vo.getNaturezaOperacao());
        p.setTipoFrete(vo.getTipoFrete());
        p.setEmpresa(vo.getEmpresa());
        p.setObservacao(vo.getObservacao());
        p.setCondPagMut(vo.getCondPagMut());
        p.setNrPedidoCliente(vo.getNrPedidoCliente());
        p.setValorBancoCredito(vo.getValorBancoCredito());
        p.setValorDesconto(vo.getValorDesconto());
        p.setValorDespAcessoria(vo.getValorDespAcessoria());
        p.setValorFrete(vo.getValorFrete());
        p.setValorSeguro(vo.getValorSeguro());
        p.setValorTotal(vo.getValorTotal());
        p.setValorTotalBruto(vo.getValorTotalBruto());
        p.setValorTotalComImpostos(vo.getValorTotalComImpostos());
        p.setPercComissao(vo.getPercComissao());
        p.setPercDescFinanceiro(vo.getPercDescFinanceiro());
        p.setPercDesconto(vo.getPercDesconto());
        p.setPercDespAcessoria(vo.getPercDespAcessoria());
        p.setPercFrete(vo.getPercFrete());
        p.setPercSeguro(vo.getPercSeguro());
        p.setPercDescontoInf(vo.getPercDescontoInf());
        p.setPercDespAcessoriaInf(vo.getPercDespAcessoriaInf());
        p.setPercSeguroInf(vo.getPercSeguroInf());
        p.setPercFreteInf(vo.getPercFreteInf());
        p.setValorDescontoInf(vo.getValorDescontoInf());
        p.setValorDespAcessoriaInf(vo.getValorDespAcessoriaInf());
        p.setValorSeguroInf(vo.getValorSeguroInf());
        p.setValorFreteInf(vo.getValorFreteInf());
        p.setItemPedido(gerarItensPedido(vo.getItemCotacaoVendas(), p));
        // Item count is taken after the items are generated, so it matches the order's list and
        // not the quotation's.
        p.setNrTotalItens(p.getItemPedido().size());
        p.setCotacaoVendas(vo);
        p.setCentroEstoqueReserva(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());
        p.setReservarEstoque(EnumConstOpFatResEstoquePed.getReservarEstoque(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed()));
        p.setMoeda(StaticObjects.getOpcoesFaturamento().getMoeda());
        p.setTipoConsumidor(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor());

        // Validation runs before observation building and before calculation, so an invalid order
        // is rejected before any values are computed.
        validarPedido(p);

        /*
         * Gera Observacao de faturamento
         */
        ObsFaturamentoUtilities.buildObs(p, true);


        /*
         * Totalizacao de quantidade, volume e peso
         */
        Double qtdeTotal = 0.0, volumeTotal = 0.0, pesoTotal = 0.0;
        // Quantity is summed for every item, but volume and weight are summed only for items whose
        // tipoCondicao is 0 and whose product has a volume. Items with a null tipoCondicao add
        // nothing to volume or weight.
        for (ItemPedido it : p.getItemPedido()) {
            qtdeTotal += it.getQuantidadeTotal();
            if ((it.getTipoCondicao() != null) && (it.getTipoCondicao().shortValue() == 0)) {
                if (it.getProduto().getVolume() != null) {
                    Boolean achouEmbalagem = false;
                    // Packaging lines take precedence: when any exist, volume is nrEmbalagem times
                    // the packaging's volume. For example, 3 boxes of 0.5 give 1.5, and the
                    // product's own volume is ignored.
                    for (ItemPedidoEmbalagemProduto itemEmb : it.getItemPedidoEmbalagemProduto()) {
                        volumeTotal = volumeTotal + (itemEmb.getNrEmbalagem() * itemEmb.getEmbalagem().getVolume());
                        achouEmbalagem = true;
                    }
                    // Falls back to product volume times total quantity only when the item has no
                    // packaging lines. For example, 0.2 × 10 gives 2.0.
                    if (!achouEmbalagem) {
                        volumeTotal = volumeTotal + (it.getProduto().getVolume() * it.getQuantidadeTotal());
                    }
                    if ((it.getTipoCondicao() != null) && (it.getTipoCondicao().shortValue() == 0)) {
                        // Weight uses quantity converted by fatorConversao. For example, 5 units ×
                        // factor 12 × 0.1 per unit gives 6.0. Weight is skipped entirely when the
                        // product has no volume.
                        pesoTotal = pesoTotal + (it.getProduto().getPesoUnitario() * (it.getQuantidadeTotal() * it.getFatorConversao()));
                    }
                }
            }
    }

    p.setQtdeTotalItens(qtdeTotal);
    p.setVolumeTotal(volumeTotal);
    p.setPesoTotal(pesoTotal);

        /*
         * Preeenche campo ENUM Indicador Presenca Consumidor
         */
    p.setIndicadorPresencaConsumidor(StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor());
    p.setTipoIntermediadorComercial(StaticObjects.getOpcoesFaturamento().getTipoIntermediadorComercial());


        /*
         * Rateio de valores
         */
    CompRateio comp = new CompRateio();
    // Apportionment of header values across items must happen before the item calculation below,
    // which works on the apportioned item values.
    comp.rateioValores(p, StaticObjects.getOpcoesFaturamento());

        /*
         * Calculo do pedido
         */
        try {
            // Order matters here: item values are computed first, then taxes, then totals from
            // items, then commission and the Suframa discount, which both read the totals.
            CoreUtilityFactory.getUtilityPedido().calculoValoresPedido(p.getItemPedido(), p.getRepresentante(), p.getNaturezaOperacao(), p.getEmpresa(), p.getDataEmissao(), p.getUnidadeFatCliente(), StaticObjects.getOpcoesFaturamento());
            calcularImpostosPedido(p);
            CompTotalizadores c = (CompTotalizadores) Context.get(CompTotalizadores.class);
            c.calculoTotalizadores(p);
            new HelperPedido().calcularComissao(p, StaticObjects.getOpcaoFinanceira());
            new HelperPedido().calcularPercDescontoSuframa(p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores do Pedido.");
        }

        return p;
    }

}
