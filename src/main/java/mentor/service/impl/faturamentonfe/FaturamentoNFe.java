/*
 * Turns a sales order into an unsaved own-issued electronic invoice (NotaFiscalPropria) and hands
 * it back as the "other" payload of the order's validation result. There are three paths: the
 * whole order, the order behind a shipment, or a partial pre-billing selection. Each entry method
 * first validates the order and stops early when the order is not released and validation reports
 * other errors. Otherwise it sets the header, builds one item per order or pre-billing item, runs
 * one tax calculation over the whole item list, then derives book records, totals, volumes and
 * freight; only the whole-order and shipment paths also rebuild payment records and titles from
 * the order's titles and split PIS/COFINS over them. Settings come from the global StaticObjects
 * options and Spring beans, the note and order are evicted from the Hibernate session midway, and
 * checked failures are logged and rethrown as ExceptionService.
 */
package mentor.service.impl.faturamentonfe;

import com.touchcomp.basementor.constants.enums.modelodocfiscal.EnumConstModDocFiscal;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloProvReal;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPed;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.DadosRecAgrNfPropria;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPed;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LocalEntregaNFPropria;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NFeAutDownloadXML;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.OpcoesFatNFeAutDownXML;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoCliente;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.ParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloPisCofins;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.invalidstate.ExceptionInvalidState;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.expedicao.CompExpedicao;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.titulos.CompLancamentoTitulo;
import com.touchcomp.basementorservice.components.notapropria.CompNotaPropriaEstoqueGrades;
import com.touchcomp.basementorservice.components.notapropria.CompNotaPropriaVolumes;
import com.touchcomp.basementorservice.components.totalizadores.CompTotalizadores;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.helpers.impl.naturezaoperacao.HelperNaturezaOperacao;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperItemNotaPropria;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento.HelperOpcoesFaturamento;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.SCompToolsContabilNotaPropria;
import com.touchcomp.basementorservice.service.impl.opcoescontabeisbaixatitulos.ServiceOpcoesContabeisBaixaTitulosImpl;
import com.touchcomp.basementorservice.service.impl.paramtribcbsibs.ServiceParamTribCbsIbsImpl;
import com.touchcomp.basementorservice.service.impl.planoconta.SCompPlanoConta;
import com.touchcomp.basementorservice.service.interfaces.ServiceCotacaoMoeda;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.calculofrete.CalculoFreteUtilities;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.obsfaturamento.ObsFaturamentoUtilities;

import org.hibernate.LockMode;

/**
 * Keeps no per-call state, only a static logger, a static service and one bean reference, so any
 * instance can build a note; faturarPedido does so on a fresh one.
 */
class FaturamentoNFe {

    private static final TLogger logger = TLogger.get(FaturamentoNFe.class);

    /**
     * Resolved once from the Spring context when the class is initialized and shared by every
     * instance; atualizarValoresTitulos uses it to find the title-settlement options for the
     * client's classification.
     */
    private static final ServiceOpcoesContabeisBaixaTitulosImpl serviceOpcoesContabeisBaixaTitulosImpl = Context.get(ServiceOpcoesContabeisBaixaTitulosImpl.class);
    private final SCompPlanoConta scPlanoConta = ConfApplicationContext.getBean(SCompPlanoConta.class);

    /**
     * Bills a partial selection of a shipment's order, described by a PreFaturamentoPed. The order
     * is validated first, and when it is not released and contemOutrosErrosDif with code 0 reports
     * errors, the validation comes back without a note. Otherwise the note is built from the
     * pre-billing items, linked to the shipment and given volumes from it. Unlike the other two
     * entry methods, items are not re-sorted, order observations are not copied, billing
     * observations are not rebuilt and no titles or payment records are created from the order.
     */
    ValidacaoPedidoItem faturarPedidoParcial(PreFaturamentoPed vo) throws ExceptionService, ExceptionValidacaoDados, ExceptionInvalidData {

        try {
            ValidacaoPedidoItem val = validarPedido(vo.getExpedicao().getPedido(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
            // Only an order whose release flag is not 1 can be stopped by validation errors; a
            // released order is billed even if validation reported problems.
            if (vo.getExpedicao().getPedido().getLiberacaoPedidoPed().getLiberado() != 1) {
                if (val.contemOutrosErrosDif((short) 0)) {
                    return val;
                }
            }
            Expedicao e = vo.getExpedicao();

            NotaFiscalPropria nf = criarNotaPropriaParcial(vo); // faz a maior parte do trabalho
            // criarNotaPropriaParcial leaves the shipment unset, so the link is made here, before
            // volumes are created for this note and shipment.
            nf.setExpedicao(e);
            criarVolumesExpedicao(nf, e); // forma como os volumes serao criados
            // The caller receives the note through the validation object; on this path, unlike
            // faturarExpedicao, the shipment is not given a reference back to the note.
            val.setOther(nf);
            return val;
        } catch (ExceptionService ex) {
            // An ExceptionService is logged and rethrown unchanged. Every other exception caught
            // below is logged and replaced by an ExceptionService that carries only its message,
            // so callers see one exception type and the original is not attached as cause.
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (ExceptionCategoriaSTNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCFOPNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoIPI ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionBase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }

    }

    /**
     * Bills the order of an existing shipment. The rejection test passes code 2 to
     * contemOutrosErrosDif instead of the 0 used by the other two entry methods, and a rejected
     * unreleased order still has its shipment saved before the validation is returned. On success
     * the note is built from the order with this shipment available to grade definition. Volumes
     * are created, shipment and note point at each other, items may be re-sorted by product name,
     * and the order's observations are copied before the billing observations are built.
     */
    ValidacaoPedidoItem faturarExpedicao(Expedicao vo) throws ExceptionService {

        try {
            ValidacaoPedidoItem val = validarPedido(vo.getPedido(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
            if (vo.getPedido().getLiberacaoPedidoPed().getLiberado() != 1) {
                if (val.contemOutrosErrosDif((short) 2)) {
                    // The shipment is stored even though no note is built, so its current state is
                    // kept on this rejection path too.
                    vo = (Expedicao) DAOFactory.getInstance().getExpedicaoDAO().saveOrUpdate(vo);
                    return val;
                }
            }
            // LockMode.NONE reassociates the detached redispatch carrier with the Hibernate
            // session without a database lock or version check; the note later copies this carrier
            // from the order.
            if (vo.getPedido().getTransportadorRedes() != null) {
                DAOFactory.getInstance().getExpedicaoDAO().lock(vo.getPedido().getTransportadorRedes(), LockMode.NONE);
            }
            // Passing the shipment makes it available to grade definition for every item (see
            // getGradesItemNotaPed).
            NotaFiscalPropria nota = criarNotaPropria(vo.getPedido(), vo);
            criarVolumesExpedicao(nota, vo);
            nota.setExpedicao(vo);
            vo.setNotaFiscalPropria(nota);
            // Sorting runs after volume creation and renumbers items from 1 when the option is on.
            // addObsPedido then installs a fresh observation list, so anything placed on that list
            // before it would be lost; atualizarObservacoes therefore runs after it.
            ordenarItensOrdemAlfabetica(nota);
            addObsPedido(nota, vo.getPedido());
            atualizarObservacoes(nota);
            val.setOther(nota);
            return val;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (ExceptionCategoriaSTNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCFOPNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoIPI ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (Exception ex) {
            // The generic catch also turns unchecked exceptions, such as a NullPointerException
            // from a missing order field, into ExceptionService.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }

    }

    /**
     * Bills a whole order that has no shipment at hand. It uses the same release and validation
     * gate as the partial path (code 0) and builds the note with no shipment. It then fetches the
     * order's open shipment from CompExpedicao and links note and shipment both ways before
     * volumes are created from it. Sorting and observations follow as in faturarExpedicao.
     */
    ValidacaoPedidoItem faturarPedido(Pedido vo) throws ExceptionService {

        try {
            ValidacaoPedidoItem val = validarPedido(vo, StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
            if (vo.getLiberacaoPedidoPed().getLiberado() != 1) {
                if (val.contemOutrosErrosDif((short) 0)) {
                    return val;
                }
            }

            // The null shipment reaches defineGrades for every item, so grade definition gets no
            // shipment on this path; the open shipment is looked up only after the note is built.
            NotaFiscalPropria nf = new FaturamentoNFe().criarNotaPropria(vo, null);

            // If no open shipment comes back, the call on e below throws NullPointerException,
            // which the final catch converts into ExceptionService.
            Expedicao e = Context.get(CompExpedicao.class).getExpedicaoAberta(vo);
            nf.setExpedicao(e);
            e.setNotaFiscalPropria(nf);

            criarVolumesExpedicao(nf, e); // forma como os volumes serao criados
            ordenarItensOrdemAlfabetica(nf);
            addObsPedido(nf, vo);
            atualizarObservacoes(nf);
            val.setOther(nf);
            return val;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (ExceptionCategoriaSTNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCFOPNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoIPI ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }

    }

    /**
     * Builds the whole note from the order, in an order that matters. Header fields that item
     * creation reads come first: nature of operation, emission date, document situation, consumer
     * and presence indicators, billing unit. Items and their taxes follow, then titles and payment
     * records, which compare note and order totals. Eviction from the session comes next, then the
     * fiscal book summary, totals, volumes, freight and the auxiliary access key, each working
     * from the completed item list. The shipment may be null.
     */
    private NotaFiscalPropria criarNotaPropria(final Pedido pedido, final Expedicao expedicao)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException,
            ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos,
            ExceptionDatabase, ExceptionAvaliadorExpressoes, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionValidacaoDados, ExceptionInvalidData {

        NotaFiscalPropria vo = new NotaFiscalPropria();
        // The reform-data flag on the note comes from the billing options helper, while
        // getParamTrib checks the raw option getInformarDadosReformaTributaria.
        vo.setInformarDadosReformaTributaria(Context.get(HelperOpcoesFaturamento.class).build(StaticObjects.getOpcoesFaturamento()).getInformarDadosReforma());
        // A null SUFRAMA setting on the client becomes 0, and the SUFRAMA registration is copied
        // only when the flag is 1. The client chain down to its complement must be non-null here.
        vo.setFaturadoSuframa(pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa());
        if (ToolMethods.isNull(vo.getFaturadoSuframa())) {
            vo.setFaturadoSuframa((short) 0);
        }
        if (ToolMethods.isEquals(vo.getFaturadoSuframa(), (short) 1)) {
            vo.setInscricaoSuframa(pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getSuframa());
        }
        vo.setIndicadorConsumidorFinal(pedido.getTipoConsumidor());
        vo.setEmpresa(pedido.getEmpresa());
        vo.setDataCadastro(new Date());
        vo.setCondicaoPagamento(pedido.getCondicoesPagamento());
        vo.setParcelas(pedido.getCondPagMut());
        vo.setDataEmissaoNota(new Date());
        // Entry/exit date: option value 1 forces today. Otherwise a planned exit date earlier than
        // now is replaced by now and a later one is kept; a planned exit three days ahead stays,
        // while one planned yesterday becomes today. Without option 1 the order's planned exit
        // date must be set, since before() is called on it.
        if (StaticObjects.getOpcoesFaturamento().getSetarDataAtualPedFat() != null
                && (StaticObjects.getOpcoesFaturamento().getSetarDataAtualPedFat()) == 1) {
            vo.setDataEntradaSaida(new Date());
        } else if (pedido.getDataPrevisaoSaida().before(vo.getDataEmissaoNota())) {
            vo.setDataEntradaSaida(new Date());
        } else {
            vo.setDataEntradaSaida(pedido.getDataPrevisaoSaida());
        }
        vo.setHoraEmissao(new Date());
        vo.setHoraEntradaSaida(new Date());

        // Applied after the rule above, so this option wins and both the entry/exit date and time
        // end up empty whatever was chosen.
        if (StaticObjects.getOpcoesFaturamento().getLimparDataEntradaSaidaFaturamento() != null
                && StaticObjects.getOpcoesFaturamento().getLimparDataEntradaSaidaFaturamento().equals((short) 1)) {
            vo.setDataEntradaSaida(null);
            vo.setHoraEntradaSaida(null);
        }

        // Repeats the copy made earlier, but maps a missing consumer type to 0, so the tax
        // calculation receives a non-null value from this field.
        if (pedido.getTipoConsumidor() != null) {
            vo.setIndicadorConsumidorFinal(pedido.getTipoConsumidor());
        } else {
            vo.setIndicadorConsumidorFinal((short) 0);
        }

        // Falls back to the billing options default; item CFOP lookup later converts this value
        // with EnumConstNFeIndicadorPresConsumidor.valueOfCodigo.
        vo.setIndicadorPresencaConsumidor(pedido.getIndicadorPresencaConsumidor());
        if (vo.getIndicadorPresencaConsumidor() == null) {
            vo.setIndicadorPresencaConsumidor(StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor());
        }

        vo.setTipoIntermediadorComercial(pedido.getTipoIntermediadorComercial());
        vo.setIntermediadorComercial(pedido.getIntermediadorComercial());

        // Transport data is created only if the new note has none, and in every case it is pointed
        // back at the note before the order's freight type and carrier are copied in.
        if (vo.getDadosTransNfPropria() == null) {
            vo.setDadosTransNfPropria(new DadosTransNfPropria());
        }

        vo.getDadosTransNfPropria().setNotaFiscalPropria(vo);
        vo.getDadosTransNfPropria().setTipoFrete(pedido.getTipoFrete());
        vo.getDadosTransNfPropria().setTransportador(pedido.getTransportador());
        vo.setTransportadorRedespacho(pedido.getTransportadorRedes());

        // The nature of operation, and with it the NF-e purpose fields, comes from the order;
        // items later pick entry or exit CFOPs from its entradaSaida value.
        vo.setNaturezaOperacao(pedido.getNaturezaOperacao());
        vo.setFinalidadeEmNFe(vo.getNaturezaOperacao().getFinalidadeEmNFe());
        vo.setFinalidadeEmNFeTipo(vo.getNaturezaOperacao().getFinalidadeEmNFeTipo());

        // The series depends on both the nature of operation and the order's company, as resolved
        // by HelperNaturezaOperacao.
        String serie = Context.get(HelperNaturezaOperacao.class).build(pedido.getNaturezaOperacao()).getSerie(pedido.getEmpresa());
        vo.setSerie(serie);

        vo.setUnidadeFatCliente(pedido.getUnidadeFatCliente());
        if (vo.getUnidadeFatCliente() != null) {
            vo.setClassificacaoCliente(vo.getUnidadeFatCliente().getCliente().getClassificacaoClientes());
            vo.setCategoriaPessoa(vo.getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa());
        }

        vo.setIndicadorEmitente((short) 0);

        // The situation must be on the note before items are built, because getItensNotaPropria
        // passes it to the tax calculation.
        vo.setSituacaoDocumento(getSituacaoDocumento());

        vo.setModeloDocFiscal(pedido.getNaturezaOperacao().getModeloDocFiscal());

        // Items are built only after the header fields they read are set, including the nature,
        // emission date, indicators and billing unit; the empty list set first is replaced at once
        // by the built one.
        vo.setItensNotaPropria(new ArrayList<ItemNotaFiscalPropria>());
        vo.setItensNotaPropria(getItensNotaPropria(pedido, vo, expedicao));

        vo.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());

        // The access-key code is generated from the NF-e version, so the version has to be set on
        // the line before.
        vo.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(vo.getVersaoNfe()));

        vo.setPeriodoEmissaoNFe(getPeriodoEmissaoAtivo(pedido.getEmpresa()));

        vo.setNotaEmpenho(pedido.getNotaEmpenho());
        vo.setNrContrato(pedido.getNrContrato());
        setNFE(vo);
        // Forces entradaSaida to 1 on the nature object itself, which is the same object the order
        // holds. This happens after the items have already chosen entry or exit CFOPs from its
        // earlier value.
        vo.getNaturezaOperacao().setEntradaSaida((short) 1);
        vo.setMeioPagamento(pedido.getMeioPagamento());
        vo.setPessoaAutorizada(pedido.getPessoaAutorizada());
        // Titles are rebuilt only after the items exist, because atualizarValoresTitulos totals
        // the note's items and compares them with the order's.
        updateTitulos(pedido, vo);

        // Detaches the note and the order from the Hibernate session, so later changes to either,
        // including those below, are not tracked by that session.
        CoreBdUtil.getInstance().getSession().evict(vo);
        CoreBdUtil.getInstance().getSession().evict(pedido);
        vo.setLocalEmbarque(pedido.getLocalEmbarque());
        vo.setUfEmbarque(pedido.getUfEmbarque());
        vo.setNrPedidoCompra(pedido.getNrPedidoCliente());
        vo.setContribuinteEstado(Context.get(HelperUnidadeFatCliente.class).build(vo.getUnidadeFatCliente()).getContribuinteEstado());

        // Book records are summarised from the finished items with their taxes, using the note's
        // document model and situation.
        vo.setLivrosFiscais(getLivroFiscaisResumo(vo.getItensNotaPropria(), vo.getLivrosFiscais(), vo.getModeloDocFiscal(), vo.getSituacaoDocumento()));

        // Totals come before volumes and freight, and the auxiliary access key is computed last,
        // from the note as completed by these steps.
        setTotalizadores(vo);
        calcularSetarVolumes(vo);
        calcularFrete(vo);
        vo.setChaveNFEAuxCont(CoreUtilityFactory.getUtilityNFe().getChaveAcessoAuxFS(vo));
        setEnderecoEntrega(vo, pedido);
        setGrupoDocReferenciados(vo, pedido);
        vo.setNfeAutDownloadXML(getAutDownloadXML(vo));
        // Each agronomic prescription of the order becomes a prescription record appended to the
        // note's list. The technician's document number is read from the complement's CNPJ field.
        if (pedido.getReceitasAgronomicas() != null) {
            for (ReceitaAgronomica r : pedido.getReceitasAgronomicas()) {
                DadosRecAgrNfPropria d = new DadosRecAgrNfPropria();
                d.setCpfTecnicoReceita(r.getTecnicoAgricola().getPessoa().getComplemento().getCnpj());
                d.setNrReceitaAgro(r.getNrReceita());
                d.setNotaFiscalPropria(vo);
                vo.getReceitasAgronomicas().add(d);
            }
        }

        return vo;
    }

    /**
     * Only criarNotaPropria calls this, so the partial path builds no titles or payment records
     * from the order.
     */
    private void updateTitulos(Pedido p, NotaFiscalPropria vo) throws ExceptionGeracaoTitulos, ExceptionService, ExceptionInvalidData {
        atualizarValoresTitulos(p, vo);
    }

    /**
     * The configured print format is used only when a certificate configuration exists and the
     * option has a value; in every other case the format is 1.
     */
    private void setNFE(NotaFiscalPropria n) {
        if (StaticObjects.getConfiguracoesCertificado() != null && StaticObjects.getOpcoesFaturamento().getTipoImpressao() != null) {
            n.setFormatoImpressao(StaticObjects.getOpcoesFaturamento().getTipoImpressao());
        } else {
            n.setFormatoImpressao((short) 1);
        }
    }

    /**
     * Builds one note item per order item, numbered from 1 in the order's own item sequence, with
     * every price multiplied by a currency factor. The factor stays 1 with no currency or a
     * currency whose preferencial flag is not 0. Otherwise it is the order's own quote or, failing
     * that, the latest stored quote, and the quote used is recorded on the note. Example: a quote
     * of 5.20 and an item price of 10.00 give 52.00 before discounts.
     */
    private List getItensNotaPropria(final Pedido e, final NotaFiscalPropria vo, final Expedicao expedicao)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException,
            ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionValidacaoDados, ExceptionInvalidData {

        List<ItemNotaFiscalPropria> itens = new ArrayList<ItemNotaFiscalPropria>();
        double valorCotacaoMoeda = 1;
        if (e.getMoeda() != null) {
            if (e.getMoeda().getPreferencial() == 0) {
                if (e.getCotacaoMoeda() != null) {
                    valorCotacaoMoeda = e.getCotacaoMoeda().getValor();
                    vo.setCotacaoMoeda(e.getCotacaoMoeda());
                } else {
                    CotacaoMoeda cotacaoMoeda = findUltimaCotacaoMoeda(e.getMoeda());
                    vo.setCotacaoMoeda(cotacaoMoeda);
                    valorCotacaoMoeda = cotacaoMoeda.getValor();
                }
            }
        }
        int numItem = 1;
        for (Object o : e.getItemPedido()) {
            ItemPedido i = (ItemPedido) o;
            ItemNotaFiscalPropria in = criarItensNotaExpedicao(vo, e, i, e.getNaturezaOperacao(), e, e.getPercDescFinanceiro(), valorCotacaoMoeda, expedicao);
            in.setNumeroItem(numItem);
            in.setNrItemPedido(i.getNrItemPedido());
            in.setNrPedido(i.getNrPedido());
            itens.add(in);

            numItem += 1;

        }
        // Taxes are calculated once over the full list, after every item exists. The emitter UF is
        // taken from the order's company address and the destination from the billing unit.
        new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, e.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), e.getUnidadeFatCliente(), vo.getSituacaoDocumento(), e.getEmpresa(), vo.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), vo.getDataEmissaoNota(), StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesImpostosEmp(), vo.getNaturezaOperacao());
        // System additional text per item is built only after the tax calculation, from each
        // item's final values and both UFs.
        for (ItemNotaFiscalPropria i : itens) {
            i.setInfAdicionalItemSistema(getInfAdItemSistema(i, e.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), e.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf()));
        }

        return itens;
    }

    /**
     * Every note built here gets the document situation whose code is "00", fetched through the
     * generic service dispatcher on each call.
     */
    private SituacaoDocumento getSituacaoDocumento() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("codigo", "00");
        return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
    }

    /**
     * Builds one note item from an order item. A missing fiscal model or stock centre aborts with
     * ExceptionService naming the product. The item carries its book record, CFOP, tax rates,
     * grades with lots, third-party stock records when the nature calls for them, tributable unit
     * data and accounting accounts. Its unit price is rebuilt from the order item's gross total by
     * the discount, freight, insurance and expense steps, then divided by the quantity.
     */
    private ItemNotaFiscalPropria criarItensNotaExpedicao(final NotaFiscalPropria no, final Pedido p,
            final ItemPedido itemPedido, final NaturezaOperacao natureza, final Pedido pedido, final Double percDescFinanc,
            final Double valorCotacaoMoeda, final Expedicao expedicao) throws ExceptionService,
            NotFoundLotesException, ExceptionCFOPNotFound, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionValidacaoDados, ExceptionInvalidData {

        if (itemPedido.getModeloFiscal() == null) {
            throw new ExceptionService("Item do Pedido " + itemPedido.getProduto().toString() + " sem modelo fiscal.");
        }

        ItemNotaFiscalPropria vo = new ItemNotaFiscalPropria();
        vo.setNotaFiscalPropria(no);
        vo.setProduto(itemPedido.getProduto());
        vo.setQuantidadeTotal(itemPedido.getQuantidadeTotal());
        vo.setFatorConversao(itemPedido.getFatorConversao());
        vo.setInfAdicionalItem(itemPedido.getInfoAdicionalItem());
        vo.setCentroEstoque(getCentroEstoque(itemPedido));
        if (vo.getCentroEstoque() == null) {
            throw new ExceptionService("Item da Nota " + vo.getProduto().toString() + " sem Centro de Estoque.");
        }
        // Applies the order's financial discount percentage to the converted unit price, rounded
        // to 2 places when the option is 1; 10.00 with 5% yields 9.50. The four steps further down
        // assign valorUnitario again, starting from the order item's gross total.
        Double itemValorUnitario = itemPedido.getValorUnitario() * valorCotacaoMoeda;
        vo.setClassificacaoVendas(itemPedido.getClassificacaoVendas());
        if ((percDescFinanc != null) && (percDescFinanc > 0)) {
            vo.setValorUnitario(itemValorUnitario - ((itemValorUnitario * percDescFinanc) / 100));
            if ((StaticObjects.getOpcoesFaturamento().getArredondarVlrItem() != null)
                    && (StaticObjects.getOpcoesFaturamento().getArredondarVlrItem() == 1)) {
                vo.setValorUnitario(ContatoFormatUtil.arrredondarNumero(vo.getValorUnitario(), 2));
            }
        } else {
            vo.setValorUnitario(itemValorUnitario);
        }
        vo.setIndicadorTotal((short) 1);
        vo.setModeloFiscal(itemPedido.getModeloFiscal());
        // The order item's own CBS/IBS classification wins; otherwise getParamTrib may look one
        // up, or return null when reform data is off.
        vo.setParamTribCbsIbsClass(getParamTrib(itemPedido.getProduto(), itemPedido.getModeloFiscal(), pedido.getEmpresa(), pedido.getNaturezaOperacao(), itemPedido.getParamTribCbsIbsClass(), pedido.getUnidadeFatCliente(), pedido.getIndicadorPresencaConsumidor()));
        vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
        // Any ISS-withheld value other than 1, null included, becomes 0.
        vo.setIssRetido((Short.valueOf((short) 1).equals(vo.getModeloFiscal().getIssRetido())) ? (short) 1 : (short) 0);
        // The fiscal model's ICMS, IPI and PIS/COFINS sub-models are dereferenced here without a
        // check, so all three must be present.
        vo.setIncidenciaIcms(itemPedido.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
        vo.setIncidenciaIpi(itemPedido.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
        // The IPI framing class defaults to the product's and is replaced by the fiscal model's
        // when that one is set.
        vo.setClasseEnquadramentoIpi(itemPedido.getProduto().getClasseEnqIpi());
        if ((itemPedido.getModeloFiscal() != null) && (itemPedido.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null)) {
            vo.setClasseEnquadramentoIpi(itemPedido.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
        }
        vo.setIncidenciaPisCofins(itemPedido.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
        new HelperItemNotaPropria(vo).setNatReceitaPisCofins();
        vo.setModalidadeIcms(itemPedido.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
        vo.setModalidadeIcmsSt(itemPedido.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        vo.setUnidadeMedida(itemPedido.getUnidadeMedida());

        if (vo.getModeloFiscal().getModeloFiscalIcms() != null) {
            if (vo.getModeloFiscal().getModeloFiscalIcms().getMotivoDesoneracaoIcms() != null) {
                vo.setMotivoDesoneracaoIcms(vo.getModeloFiscal().getModeloFiscalIcms().getMotivoDesoneracaoIcms());
            }
        }

        // Each note item owns a book-record item linked both ways. Its CFOP is an entry CFOP when
        // the nature's entradaSaida is 2 and an exit CFOP otherwise, and the exit lookup also
        // takes the note's presence indicator. The emitter UF here comes from the logged-in
        // company, while the tax calculation uses the order's company.
        ItemNotaLivroFiscal i = new ItemNotaLivroFiscal();
        i.setItemNotaFiscalPropria(vo);
        vo.setItemNotaLivroFiscal(i);
        if (no.getNaturezaOperacao().getEntradaSaida().equals((short) 2)) {
            vo.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), p.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(), itemPedido.getModeloFiscal()));
        } else {
            vo.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), p.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(), itemPedido.getModeloFiscal(), EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(vo.getNotaFiscalPropria().getIndicadorPresencaConsumidor())));
        }

        // From here the line value is rebuilt: the discount step assigns it from the order item's
        // gross total, and the other three add what is not highlighted. Example with quote 1: 4
        // units at 25.00 (gross 100.00) with a non-highlighted discount of 10.00 give 90.00.
        // Highlighted freight of 8.00 adds nothing, and a non-highlighted expense of 2.00 gives
        // 92.00. The division below then yields 23.00 per unit.
        setValorDescontoAndValorUnitarioItem(p, vo, itemPedido, valorCotacaoMoeda);
        setValorFreteAndValorUnitarioItem(p, vo, itemPedido, valorCotacaoMoeda);
        setValorSeguroAndValorUnitarioItem(p, vo, itemPedido, valorCotacaoMoeda);
        setValorDespAcessoriaAndValorUnitarioItem(p, vo, itemPedido, valorCotacaoMoeda);
        // Turns the line total into a per-unit price; a zero quantity gives Infinity or NaN
        // through double division rather than an exception.
        vo.setValorUnitario(vo.getValorUnitario() / itemPedido.getQuantidadeTotal());

        // PIS, COFINS, IPI and ICMS rates come from the fiscal sub-models combined with the
        // product, while the other contribution and withholding rates are copied straight from the
        // product.
        i.setAliquotaIpi(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaIPI(itemPedido.getModeloFiscal().getModeloFiscalIpi(), itemPedido.getProduto()));
        i.setAliquotaIcms(new HelperItemNotaPropria().findAliquotaIcms(no.getNaturezaOperacao(), itemPedido.getModeloFiscal(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(), itemPedido.getProduto()));
        i.setAliquotaCofins(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaCofins(itemPedido.getModeloFiscal().getModeloFiscalPisCofins(), itemPedido.getProduto()));
        i.setAliquotaCofinsSt(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaCofinsSt(itemPedido.getModeloFiscal().getModeloFiscalPisCofins(), itemPedido.getProduto()));

        i.setAliquotaPis(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaPis(itemPedido.getModeloFiscal().getModeloFiscalPisCofins(), itemPedido.getProduto()));
        i.setAliquotaPisSt(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaPisSt(itemPedido.getModeloFiscal().getModeloFiscalPisCofins(), itemPedido.getProduto()));
        i.setAliquotaContSoc(itemPedido.getProduto().getAliquotaContSoc());

        i.setAliquotaFunrural(itemPedido.getProduto().getAliquotaFunrural());
        i.setAliquotaSenar(itemPedido.getProduto().getAliquotaSenar());
        i.setAliquotaRat(itemPedido.getProduto().getAliquotaRat());
        i.setTaxaSanidadeAnimal(itemPedido.getProduto().getTaxaSanidadeAnimal());
        i.setFatorTaxaSanidadeAnimal(itemPedido.getProduto().getFatorTaxaSanidadeAnimal());
        i.setAliquotaInss(itemPedido.getProduto().getAliquotaInss());
        i.setAliquotaIrrf(itemPedido.getProduto().getAliquotaIrrf());
        i.setAliquotaIss(itemPedido.getProduto().getAliquotaIss());
        i.setAliquotaLei10833(itemPedido.getProduto().getAliquotaLei10833());
        i.setAliquotaOutros(itemPedido.getProduto().getAliquotaOutros());
        i.setAliquotaSestSenat(itemPedido.getProduto().getPercSestSenat());

        i.setPercRedBcInss(itemPedido.getProduto().getPercRedBCINSS());
        i.setPercRedSestSenat(itemPedido.getProduto().getPercRedSestSenat());

        i.setAliquotaICMSSimples(StaticObjects.getOpcoesImpostosEmp().getAliquotaICMSSimples());
        // Estimated tax rate from the forecast service (pesquisarAliquotaPrevistaImpostos) for the
        // item's product, its ICMS incidence and the note company's UF.
        i.setAliqImpostosEstimada(getAliquotaImpEstimada(vo.getProduto(), vo.getIncidenciaIcms(), no.getEmpresa()));
        // ICMS base reduction: type 2 on the fiscal model uses the model's percentage; any other
        // type, null included, uses the product's.
        if (ToolMethods.isEquals(itemPedido.getModeloFiscal().getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)) {
            i.setPercReducaoBCIcms(itemPedido.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.setPercReducaoBCIcms(itemPedido.getProduto().getReducaoBaseCalcIcms());

        }

        vo.setItemNotaLivroFiscal(i);
        i.setItemNotaFiscalPropria(vo);

        // Grades are defined by CompNotaPropriaEstoqueGrades with today's date, this item's stock
        // centre and the shipment, which is null on the whole-order path. Grades still without a
        // lot then receive a default one.
        vo.setGradesNotaFiscalPropria(getGradesItemNotaPed(vo, itemPedido, StaticObjects.getOpcoesFaturamento(), p, expedicao));
        setDefaultLoteFab(vo.getGradesNotaFiscalPropria(), no.getDataEmissaoNota(), no.getEmpresa(), vo.getCentroEstoque(), vo);

        // Needs the CFOP chosen above. The client UF here is read through cliente.pessoa, while
        // the CFOP lookup used the billing unit's own pessoa.
        vo.getItemNotaLivroFiscal().setUfConsumoComb(CoreUtilityFactory.getUtilityNotaFiscalPropria().getUfConsumoComb(
                vo.getItemNotaLivroFiscal().getCfop(), p.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf()));

        vo.setPercComissao(itemPedido.getPercComissao());
        vo.setRepresentante(p.getRepresentante());

        // Every item overwrites the note's representative with the same order representative.
        no.setRepresentante(p.getRepresentante());

        // A destacar value of 0 means the amount was folded into the unit price above; it is also
        // kept in these not-highlighted fields.
        if (p.getDestacarDesconto() == 0) {
            vo.setVrDescontoNaoDest(itemPedido.getValorDesconto());
        }
        if (p.getDestacarSeguro() == 0) {
            vo.setVrSeguroNaoDest(itemPedido.getValorSeguro());
        }
        if (p.getDestacarFrete() == 0) {
            vo.setVrFreteNaoDest(itemPedido.getValorFrete());
        }
        if (p.getDestacarDespAcessoria() == 0) {
            vo.setVrDespAcessoriaNaoDest(itemPedido.getValorDespesaAcessoria());
        }

        // Must follow the division by quantity, because the tributable value is derived from
        // valorUnitario.
        setUnidadeQtdeValorTributavel(vo);

        // Any nonzero stock type on the nature creates one third-party stock record per grade.
        // Each record is dated at the note emission, belongs to the billing unit's person and
        // carries the grade's quantity.
        if (natureza.getTipoEstoque() != 0) {
            for (GradeItemNotaFiscalPropria g : vo.getGradesNotaFiscalPropria()) {
                EstoqueTerceiros estoqueTerceiros = new EstoqueTerceiros();
                estoqueTerceiros.setPessoaParceiro(p.getUnidadeFatCliente().getPessoa());
                estoqueTerceiros.setNaturezaOperacao(natureza);
                estoqueTerceiros.setData(no.getDataEmissaoNota());
                estoqueTerceiros.setEmpresa(p.getEmpresa());
                estoqueTerceiros.setGradeItemNotaPropria(g);
                estoqueTerceiros.setQuantidade(g.getQuantidade());

                g.setEstoqueTerceiros(estoqueTerceiros);
            }
        }
        vo.setCest(vo.getProduto().getCest());
        vo.setNcm(vo.getProduto().getNcm());
        vo.setNrLoteFabricacao(itemPedido.getNrLoteFabricacao());
        vo.setDataFabricacao(itemPedido.getDataFabricacao());
        vo.setDataValidade(itemPedido.getDataValidade());

        // Accounting accounts need the CFOP, so this runs after it is chosen; a missing
        // parameterisation surfaces as ExceptionParametrizacaoCtbModFiscalNotFound.
        setDadosContabeis(vo, no, vo.getItemNotaLivroFiscal().getCfop());
        // CBS/IBS/IS parameters are filled last, from the company, the emission date, the nature
        // passed in and the billing unit.
        new HelperItemNotaPropria().setParametrosCBSIBSIS(vo, no.getEmpresa(), no.getDataEmissaoNota(), natureza, no.getUnidadeFatCliente());
        return vo;
    }

    /**
     * Fills a lot only on grades that have none, and links every grade to the item. When the
     * product's loteUnico is set and not 1, the grade gets the best lot from stock balances for
     * the date, the company and the stock centre's own/third-party type. When loteUnico is null or
     * 1, it gets the product's single lot. Example: loteUnico 0 uses findMelhorLote, while null
     * uses findLoteUnico.
     */
    private void setDefaultLoteFab(List list, Date data, Empresa empresa, CentroEstoque centro, ItemNotaFiscalPropria vo) throws ExceptionDatabase, ExceptionService {
        for (Object o : list) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            if (g.getLoteFabricacao() == null) {
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != 1)) {
                    g.setLoteFabricacao(CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findMelhorLote(g.getGradeCor(), data, empresa, centro.getTipoEstProprioTerceiros()));
                } else {
                    g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                }
            }
            g.setItemNotaFiscalPropria(vo);
        }
    }

    /**
     * Freight failures do not stop billing: they are logged and shown in a dialog, and the note
     * keeps whatever freight values it had.
     */
    private void calcularFrete(NotaFiscalPropria nf) {
        try {
            new CalculoFreteUtilities().calcularFrete(nf);
        } catch (CalculoFreteException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void setTotalizadores(NotaFiscalPropria n) {
        CompTotalizadores c = Context.get(CompTotalizadores.class);
        c.calculaTotalizadores(n);
    }

    /**
     * ExceptionInvalidData from volume creation is wrapped with its cause kept, unlike the
     * message-only wrapping of the entry methods.
     */
    private void criarVolumesExpedicao(NotaFiscalPropria nota, Expedicao expedicao) throws ExceptionService {
        try {
            CompNotaPropriaVolumes comp = Context.get(CompNotaPropriaVolumes.class);
            comp.criarVolumesExpedicao(nota, expedicao, StaticObjects.getOpcoesFaturamento());
        } catch (ExceptionInvalidData ex) {
            TLogger.get(getClass()).error(ex);
            throw new ExceptionService(ex);
        }
    }

    /**
     * Rebuilds the note's payment records and titles from the order's. With a title-generation
     * setup on the order, records of NFe type code 15 are placed on the note first. The order's
     * titles then decide the branch. If one in provision 1 is found, no titles are built, items
     * stop generating financials and a balancing record is added. Otherwise order titles may be
     * regenerated, and each one is copied with redated due dates. ICMS ST and rounding gaps are
     * absorbed, interest and foreign values are set, and accounting, PIS/COFINS and commission
     * steps follow.
     */
    private void atualizarValoresTitulos(Pedido p, NotaFiscalPropria vo) throws ExceptionGeracaoTitulos, ExceptionService, ExceptionInvalidData {
        if ((p != null) && (p.getGeracaoTituloPedido() != null)) {
            // Day gap between order emission and note emission, used to shift the due dates of the
            // moved records; it is not clamped and may be negative.
            int difDias = DateUtil.diferenceDayBetweenDates(p.getDataEmissao(), vo.getDataEmissaoNota());
            recalcularTitulosGeracao(p, difDias, vo.getDataEmissaoNota(), vo);
        }

        List titulosPedido = getTitulosPedido(p);

        boolean existeTitAnt = false;
        Boolean tituloRealizado = false;
        // The scan stops at the first title that is either in provision 1 or an advance, so only
        // that title decides which flag is set; titles after it are not checked.
        for (Object o : titulosPedido) {
            Titulo t = (Titulo) o;
            if (t.getProvisao().equals((short) 1)) {
                tituloRealizado = true;
                break;
            }
            if (t.getAntecipado() != null) {
                if (t.getAntecipado() == 1) {
                    existeTitAnt = true;
                    break;
                }
            }
        }

        boolean show = false;

        if (!tituloRealizado) {

            // Order titles are regenerated when there are none or when the recalculation option is
            // 1, but not if an advance title was found, in which case only a dialog reports it.
            // Regeneration sets show, which later keeps ICMS ST from being added to the first
            // title.
            if (titulosPedido.isEmpty() || ((StaticObjects.getOpcoesFaturamento().getRecalcularTitPedFat() != null)
                    && (StaticObjects.getOpcoesFaturamento().getRecalcularTitPedFat() == 1))) {

                if (!existeTitAnt) {
                    criarTitulos(p, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcoesContabeis());
                    show = true;
                } else {
                    DialogsHelper.showInfo("Nao foi possivel recalcular os titulos, pois existiam titulos antecipados");
                }
            }

            // Collects every note title built below, in creation order, for balancing, interest,
            // foreign values and managerial entries.
            List aux = new ArrayList();
            Date dataBase = p.getDataPrevisaoSaida();
            // The due-date shift counts from the planned exit date, or from the order emission
            // date when tipoDataTitulo is 0.
            if ((p.getTipoDataTitulo() != null) && (p.getTipoDataTitulo() == 0)) {
                dataBase = p.getDataEmissao();
            }

            // The helper maps are read by key; a missing key makes the Double arithmetic below
            // throw NullPointerException.
            HashMap h = getValorTotalNF(vo.getItensNotaPropria());
            HashMap hPed = getValorTotalItemPedido(p.getItemPedido(), p.getPercDescFinanceiro());
            Double valorTotal = (Double) h.get("valorTotal");
            Double valorDesconto = (Double) h.get("valorDesconto");
            Double valorTotalPed = (Double) hPed.get("valorTotal");
            Double valorICMSSTPed = (Double) hPed.get("valorICMSST");
            Double valorICMSST = (Double) h.get("valorICMSST");
            Double valorICMSDispensado = (Double) h.get("valorICMSDispensado");
            // ICMS ST is removed from both totals here; it returns later through the first title
            // or the final balancing step.
            valorTotal = valorTotal - valorICMSST;
            valorTotalPed = valorTotalPed - valorICMSSTPed;
            int sizeTit = titulosPedido.size();
            if (sizeTit == 0) {
                sizeTit = 1;
            }
            Double valorAux = ContatoFormatUtil.arrredondarNumero((valorTotal + valorDesconto + valorICMSDispensado) - valorTotalPed, 2);

            Double valorParc = Math.abs(ContatoFormatUtil.arrredondarNumero(valorAux / sizeTit, 2));
            valorParc = valorParc - ContatoFormatUtil.arrredondarNumero((valorICMSDispensado + valorDesconto) / sizeTit, 2);

            // Negative gaps become 0, so these due dates never move earlier. Example: with the
            // base on the 10th and the note on the 13th, the gap is 3, and a title due on the 20th
            // moves to the 23rd when recalculation is on.
            int difDias = DateUtil.diferenceDayBetweenDates(dataBase, vo.getDataEmissaoNota());
            if (difDias < 0) {
                difDias = 0;
            }
            double vlrChegada = 0;
            List<InfPagamentoNfPropria> pagamentos = new ArrayList<InfPagamentoNfPropria>();
            // One note payment record per order payment record, copying its terms. A missing
            // payment method falls back in turn to the order condition's method, the financial
            // options' method, then the order's own method. The record's NFe payment type then
            // follows the chosen method.
            for (InfPagamentoPedido infPagPed : p.getInfPagamentoPedido()) {
                InfPagamentoNfPropria infPagNF = new InfPagamentoNfPropria();
                infPagNF.setCondicoesPagamento(infPagPed.getCondicoesPagamento());
                infPagNF.setParcelas(infPagPed.getParcelas());
                infPagNF.setMeioPagamento(infPagPed.getMeioPagamento());
                infPagNF.setTipoPagamentoNFe(infPagPed.getTipoPagamentoNFe());
                infPagNF.setNrAutorizacao(infPagPed.getNrAutorizacao());
                infPagNF.setTipoIntegracao(infPagPed.getTipoIntegracao());
                infPagNF.setCredenciadoraCreditoDebito(infPagPed.getCredenciadoraCreditoDebito());
                infPagNF.setBandeiraCartaoNFe(infPagPed.getBandeiraCartaoNFe());
                infPagNF.setNaoGerarComissao(infPagPed.getNaoGerarComissao());
                infPagNF.setNotaFiscalPropria(vo);
                infPagNF.getMeioPagamento();
                if (infPagNF.getMeioPagamento() == null) {
                    if ((p.getCondicoesPagamento() != null) && (p.getCondicoesPagamento().getMeioPagamento() != null)) {
                        infPagNF.setMeioPagamento(p.getCondicoesPagamento().getMeioPagamento());
                    } else {
                        if (StaticObjects.getOpcaoFinanceira().getMeioPagamento() != null) {
                            infPagNF.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
                        } else {
                            infPagNF.setMeioPagamento(p.getMeioPagamento());
                        }
                    }
                    if (infPagNF.getMeioPagamento() != null) {
                        infPagNF.setTipoPagamentoNFe(infPagNF.getMeioPagamento().getTipoPagamentoNFe());
                    }
                }

                // Each order title becomes a new provision-1 title with the order title's value
                // and parcel number; the parcel count is the number of titles in this record, not
                // in the whole order.
                for (int i = 0; i < infPagPed.getTitulos().size(); i++) {
                    Titulo tPed = (Titulo) infPagPed.getTitulos().get(i);
                    Titulo n = new Titulo();
                    Pessoa pessoa = tPed.getPessoa();
                    PlanoConta pc = tPed.getPlanoConta();
                    // A payment method with alterarPessoaTitulo 1 redirects the title to the
                    // method's person and account; atualizarTitulosPorMeioPagamento later adds a
                    // transfer accounting lot for these titles.
                    if ((infPagPed.getMeioPagamento() != null) && (infPagPed.getMeioPagamento().getAlterarPessoaTitulo().equals((short) 1))) {
                        pessoa = infPagPed.getMeioPagamento().getPessoa();
                        pc = infPagPed.getMeioPagamento().getPlanoConta();
                    }
                    n.setCarteiraCobranca(tPed.getCarteiraCobranca());
                    n.setConfiguracaoCnab(tPed.getConfiguracaoCnab());
                    n.setCartCobrancaDestino(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobrancaDestino(pessoa, vo.getCondicaoPagamento()));
                    n.setDataCadastro(vo.getDataCadastro());
                    n.setDataEmissao(vo.getDataEmissaoNota());
                    n.setDataCompetencia(vo.getDataEntradaSaida());
                    n.setDataEntradaSaida(vo.getDataEntradaSaida());

                    Boolean debCred = false;

                    // With this option on, titles whose method has NFe type code 04 or 03 keep all
                    // of the order title's dates, so neither the note dates nor the day shift
                    // apply to them. The order title's payment method must exist in this case.
                    if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getNaoRecalcularDatasDebitoCredito(), (short) 1)) {
                        if (ToolMethods.isEquals(tPed.getMeioPagamento().getTipoPagamentoNFe().getCodigo(), "04")
                                || ToolMethods.isEquals(tPed.getMeioPagamento().getTipoPagamentoNFe().getCodigo(), "03")) {
                            n.setDataCadastro(tPed.getDataCadastro());
                            n.setDataEmissao(tPed.getDataEmissao());
                            n.setDataCompetencia(tPed.getDataCompetencia());
                            n.setDataEntradaSaida(tPed.getDataEntradaSaida());
                            n.setDataVencimento(tPed.getDataVencimento());
                            n.setDataVencimentoBase(tPed.getDataVencimentoBase());
                            debCred = true;
                        }
                    }

                    // Other titles get a due date shifted by the day gap when recalculation is 1,
                    // or keep the order's due dates otherwise.
                    if (!debCred) {
                        if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getRecalcularTitPedFat(), (short) 1)) {
                            n.setDataVencimento(DateUtil.nextDays(tPed.getDataVencimento(), difDias));
                            n.setDataVencimentoBase(n.getDataVencimento());
                        } else {
                            n.setDataVencimento(tPed.getDataVencimento());
                            n.setDataVencimentoBase(tPed.getDataVencimentoBase());
                        }
                    }

                    n.setEmpresa(vo.getEmpresa());
                    n.setLancCtbGerencial(new ArrayList());
                    n.setNaoCompoeFluxo((short) 0);
                    n.setNumParcTituloEstnota(tPed.getNumParcTituloEstnota());
                    n.setNumeroParcelas(new Integer(infPagPed.getTitulos().size()).shortValue());
                    n.setNumeroBanco(tPed.getNumeroBanco());
                    n.setPessoa(pessoa);
                    n.setClassificacaoPessoa(tPed.getClassificacaoPessoa());
                    n.setPlanoConta(pc);
                    // For parcel 2 of a three-title record the observation reads "NFP:  (2/3)"
                    // followed by the person.
                    n.setObservacao("NFP:  (" + n.getNumParcTituloEstnota() + "/" + infPagPed.getTitulos().size() + ")" + pessoa.toString());
                    n.setPagRec(tPed.getPagRec());
                    n.setPercJurosMes(tPed.getPercJurosMes());
                    n.setPercMulta(tPed.getPercMulta());
                    n.setProvisao((short) 1);
                    n.setValor(tPed.getValor());
                    n.setTipoDoc(tPed.getTipoDoc());
                    n.setTipoPessoa(tPed.getTipoPessoa());

                    // Only the first title built receives the whole ICMS ST amount, and only when
                    // no regeneration happened and either the recalculation option is 1 or the
                    // tax-preview option is 0.
                    if (!show && (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getRecalcularTitPedFat(), (short) 1)
                            || ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido(), (short) 0))) {
                        n.setValor(n.getValor() + valorICMSST);
                        show = true;
                    }

                    // Running total of title values rounded to 2 places, compared with the note
                    // total after the loop.
                    vlrChegada += ContatoFormatUtil.arrredondarNumero(n.getValor(), 2);

                    n.setVrDescontoCondicional(tPed.getVrDescontoCondicional());
                    n.setVrJurosDia(tPed.getVrJurosDia());
                    n.setAntecipado((short) 0);
                    n.setInfPagamentoNfPropria(infPagNF);
                    n.setMeioPagamento(infPagNF.getMeioPagamento());
                    infPagNF.getTitulos().add(n);
                    aux.add(n);
                }
                pagamentos.add(infPagNF);
            }

            vo.setInfPagamentoNfPropria(pagamentos);

            if ((!show) && (valorICMSST > 0) && !aux.isEmpty()
                    && (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getRecalcularTitPedFat(), (short) 1)
                    || ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido(), (short) 0))) {
                Titulo t = (Titulo) aux.get(0);
                Titulo textra = getTituloExtra(t, aux.size(), valorICMSST, vo);
                vlrChegada += textra.getValor();
                aux.add(textra);

            }

            // Whatever the rounded title values miss of the note total, ICMS ST included, is added
            // to the last title. Example: a 1000.00 note paid in three titles of 333.33 leaves
            // 0.01, so the last title becomes 333.34.
            double a = ((valorTotal + valorICMSST) - vlrChegada);
            if (!aux.isEmpty()) {
                Titulo t = (Titulo) aux.get(aux.size() - 1);
                t.setValor(t.getValor() + a);
            }
            List<Titulo> dados = new ArrayList<Titulo>();

            // Daily interest is the monthly percentage spread over 30 days, so a 1000.00 title at
            // 3% per month gets 1.00 per day. Titles of 0 or less stay on their payment record but
            // are left out of the managerial entries. The foreign value uses the order's quote.
            for (Object o : aux) {
                Titulo t = (Titulo) o;
                if ((t.getPercJurosMes() != null) && (t.getPercJurosMes() > 0.0)) {
                    t.setVrJurosDia((t.getValor() * (t.getPercJurosMes() / 100)) / 30);
                } else {
                    t.setVrJurosDia(0.0);
                }
                if (t.getValor() > 0) {
                    dados.add(t);
                }
                t.setCotacaoMoeda(p.getCotacaoMoeda());

                calcularValorOutraMoeda(t);
            }

            // Sums titles into each record; a non-positive grand total replaces all records with
            // one record built from item values.
            setInfPagamentoNFPropria(vo);

            // A settlement parameterisation for the client's classification is required; without
            // it billing fails with ExceptionService.
            OpcoesContabeisBaixaTitulos op = serviceOpcoesContabeisBaixaTitulosImpl.findOpcoesContabeisBaixaTituloPorClassificacaoCliente(vo.getUnidadeFatCliente().getCliente().getClassificacaoClientes());
            if (op == null) {
                throw new ExceptionService("Nao foi encontrado parametrizacao para Baixa de Titulos de acordo com os parametros informados!");
            }

            // The option must be non-null here, since equals is called on it; when it is 1, the
            // title utility also creates titles from the note itself.
            if (StaticObjects.getOpcoesFaturamento().getNaoPermitirAlterarTituloPedidoNFE().equals((short) 1)) {
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesContabeis());
            }
            // Managerial entries receive only titles with a positive value, together with the
            // accounts for non-highlighted discount, freight, insurance and expenses and the
            // settlement cost centre.
            CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencialNotaPropria(vo.getItensNotaPropria(), dados, StaticObjects.getLogedEmpresa(), op.getPlanoGerencialDescontoNaoDest(), op.getPlanoGerencialFreteNaoDest(), op.getPlanoGerencialSeguroNaoDest(), op.getPlanoGerencialDespAcessNaoDest(), op.getCentroCustoLiquidacao());
            atualizarTitulosPorMeioPagamento(vo, p);
            gerarPisCofinsTitulos(vo);
            CoreUtilityFactory.getUtilityTitulos().atualizaBCComissaoRepresentante(vo, StaticObjects.getOpcaoFinanceira());
        } else {
            for (ItemNotaFiscalPropria i : vo.getItensNotaPropria()) {
                i.setGerarFinanceiro((short) 0);
            }
            setInfPagamentoNFPropriaOutros(vo);
        }
    }

    /**
     * Copies a template title into a new one for an extra amount, numbered one past the count
     * given. Example: with 3 titles the new one is parcel 4, and its observation reads "NFP:
     * (4/4)" plus the person. Dates, portfolio, account and rates follow the template, while the
     * collection destination is recomputed for the note's client and payment condition.
     */
    private Titulo getTituloExtra(Titulo t, Integer ultParcela, Double valor, NotaFiscalPropria nota) {
        Titulo vo = new Titulo();
        vo.setAntecipado((short) 0);
        vo.setCarteiraCobranca(t.getCarteiraCobranca());
        vo.setCartCobrancaDestino(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobrancaDestino(nota.getUnidadeFatCliente().getCliente().getPessoa(), nota.getCondicaoPagamento()));
        vo.setCodigoAuxiliar(t.getCodigoAuxiliar());
        vo.setDataCadastro(new Date());
        vo.setDataCompetencia(t.getDataCompetencia());
        vo.setDataEntradaSaida(t.getDataEntradaSaida());
        vo.setDataEmissao(t.getDataEmissao());
        vo.setDataLimiteDesconto(t.getDataLimiteDesconto());
        vo.setDataVencimento(t.getDataVencimento());
        vo.setDataVencimentoBase(t.getDataVencimentoBase());
        vo.setEmpresa(t.getEmpresa());
        vo.setFaturaCte(t.getFaturaCte());
        vo.setMovimentoTitulos(t.getMovimentoTitulos());
        vo.setNaoCompoeFluxo(t.getNaoCompoeFluxo());
        ultParcela += 1;
        Short s = new Short(ultParcela.toString());
        vo.setNumParcTituloEstnota(s);

        vo.setPessoa(t.getPessoa());
        vo.setClassificacaoPessoa(t.getClassificacaoPessoa());
        vo.setNumeroBanco(t.getNumeroBanco());
        vo.setObservacao("NFP:  (" + vo.getNumParcTituloEstnota() + "/" + ultParcela + ")" + t.getPessoa().toString());
        vo.setPagRec(t.getPagRec());
        vo.setPercDescontoMes(t.getPercDescontoMes());
        vo.setPercJurosMes(t.getPercJurosMes());
        vo.setPercMulta(t.getPercMulta());
        vo.setPlanoConta(t.getPlanoConta());
        vo.setProvisao(t.getProvisao());
        vo.setRepresentantes(t.getRepresentantes());
        vo.setTipoDoc(t.getTipoDoc());
        vo.setTipoPessoa(t.getTipoPessoa());
        vo.setValor(valor);
        return vo;
    }

    /**
     * Stock centre from HelperCentroEstoque for the logged-in company, the current stock options,
     * the order item and the current user; a null result triggers the error in
     * criarItensNotaExpedicao.
     */
    private CentroEstoque getCentroEstoque(ItemPedido item) throws ExceptionService {
        return ((HelperCentroEstoque) ConfApplicationContext.getBean(HelperCentroEstoque.class))
                .getCentroEstoque(StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesEstoque(false), item, StaticObjects.getUsuario());
    }

    /**
     * Estimated tax rate from the forecast service, keyed by ICMS incidence, product and the UF of
     * the company's address.
     */
    private Double getAliquotaImpEstimada(Produto produto, IncidenciaIcms incidenciaIcms, Empresa emp) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("incidenciaIcms", incidenciaIcms);
        c.setAttribute("produto", produto);
        c.setAttribute("uf", emp.getPessoa().getEndereco().getCidade().getUf());
        Double aliq = (Double) ServiceFactory.getServicePrevisaoImpostosNCMNBM().execute(c, "pesquisarAliquotaPrevistaImpostos");
        return aliq;
    }

    /**
     * Starts the line value for an item. The gross total is the order item's stored total rounded
     * to 2 places, but when it equals quantity times price rounded the same way, the unrounded
     * product is used. Example: 3 × 3.333 = 9.999, rounded 10.00; a stored total of 10.00 matches,
     * so 9.999 is kept. The value set here is a line total until the caller divides it by
     * quantity.
     */
    private void setValorDescontoAndValorUnitarioItem(final Pedido p, final ItemNotaFiscalPropria vo,
            final ItemPedido itemPedido, final Double valorCotacaoMoeda) {
        
        Double valorBruto = ContatoFormatUtil.arrredondarNumero(itemPedido.getValorTotalBruto(), 2);
        Double valorBrutoTemp = ContatoFormatUtil.arrredondarNumero(itemPedido.getQuantidadeTotal() * itemPedido.getValorUnitario(), 2);
        if(valorBruto.equals(valorBrutoTemp)){
            valorBruto = (Double)(itemPedido.getQuantidadeTotal() * itemPedido.getValorUnitario());
        }
        // With destacarDesconto 0 the converted discount is subtracted from the converted line
        // total and every discount field on the item is zeroed; a gross of 100.00 with a 10.00
        // discount gives 90.00.
        if (p.getDestacarDesconto() == 0) {
            vo.setValorUnitario((valorBruto * valorCotacaoMoeda)
                    - (itemPedido.getValorDesconto() * valorCotacaoMoeda));
            vo.setPercDesconto(0.0);
            vo.setValorDesconto(0.0);
            vo.setPercDescontoItemInf(0.0);
            vo.setValorDescontoItemInf(0.0);
            vo.setPercDescontoRateado(0.0);
            vo.setValorDescontoRateado(0.0);
            vo.setPercDescontoTrib(0.0);
            vo.setValorDescontoTrib(0.0);
            vo.setPercDescontoPromocional(0.0);
            vo.setValorDescontoPromocional(0.0);
        } else {
            // When highlighted, the line total stays gross. The discount fields are copied onto
            // the item, and the item-informed, prorated, tributary and promotional discount values
            // are multiplied by the quote.
            vo.setValorDesconto(itemPedido.getValorDesconto());
            vo.setPercDesconto(itemPedido.getPercDesconto());
            vo.setValorUnitario((valorBruto * valorCotacaoMoeda));
            vo.setPercDescontoItemInf(itemPedido.getPercDescontoItemInf());
            vo.setValorDescontoItemInf((itemPedido.getValorDescontoItemInf() * valorCotacaoMoeda));
            vo.setPercDescontoRateado(itemPedido.getPercDescontoRateado());
            vo.setValorDescontoRateado((itemPedido.getValorDescontoRateado() * valorCotacaoMoeda));
            vo.setPercDescontoTrib(itemPedido.getPercDescontoTrib());
            vo.setValorDescontoTrib((itemPedido.getValorDescontoTrib() * valorCotacaoMoeda));
            vo.setPercDescontoPromocional(itemPedido.getPercDescontoPromocional());
            vo.setValorDescontoPromocional((itemPedido.getValorDescontoPromocional() * valorCotacaoMoeda));
        }

        // Marks an item-informed discount when its value or percentage is positive; in the zeroed
        // branch both are 0, so this method leaves the flag unset.
        if ((vo.getValorDescontoItemInf() > 0.0) || (vo.getPercDescontoItemInf() > 0.0)) {
            vo.setDescontoItem((short) 1);
        }

        vo.setTipoDesconto(itemPedido.getTipoDesconto());
    }

    /**
     * Same pattern as the discount step. Non-highlighted freight is added to the running line
     * value and all freight fields are zeroed, so 90.00 plus 8.00 freight gives 98.00. Highlighted
     * freight keeps its own fields, with values converted by the quote.
     */
    private void setValorFreteAndValorUnitarioItem(final Pedido p, final ItemNotaFiscalPropria vo,
            final ItemPedido itemPedido, final Double valorCotacaoMoeda) {
        if (p.getDestacarFrete() == 0) {

            vo.setValorUnitario(vo.getValorUnitario() + (itemPedido.getValorFrete() * valorCotacaoMoeda));
            vo.setPercFrete(0.0);
            vo.setValorFrete(0.0);
            vo.setPercFreteItemInf(0.0);
            vo.setValorFreteItemInf(0.0);
            vo.setPercFreteRateado(0.0);
            vo.setValorFreteRateado(0.0);
        } else {
            vo.setPercFrete(itemPedido.getPercFrete());
            vo.setValorFrete((itemPedido.getValorFrete() * valorCotacaoMoeda));
            vo.setPercFreteItemInf(itemPedido.getPercFreteItemInf());
            vo.setValorFreteItemInf((itemPedido.getValorFreteItemInf() * valorCotacaoMoeda));
            vo.setPercFreteRateado(itemPedido.getPercFreteRateado());
            vo.setValorFreteRateado((itemPedido.getValorFreteRateado() * valorCotacaoMoeda));
        }

        if ((vo.getValorFreteItemInf() > 0.0) || (vo.getPercFreteItemInf() > 0.0)) {
            vo.setFreteItem((short) 1);
        }
        vo.setTipoFrete(itemPedido.getTipoFrete());
    }

    /**
     * Insurance follows the freight pattern: non-highlighted insurance goes into the line value,
     * highlighted insurance into its own fields.
     */
    private void setValorSeguroAndValorUnitarioItem(final Pedido p, final ItemNotaFiscalPropria vo,
            final ItemPedido itemPedido, final Double valorCotacaoMoeda) {
        if (p.getDestacarSeguro() == 0) {
            vo.setValorUnitario(vo.getValorUnitario() + (itemPedido.getValorSeguro() * valorCotacaoMoeda));
            vo.setPercSeguro(0.0);
            vo.setVrSeguro(0.0);
            vo.setPercSeguroItemInf(0.0);
            vo.setValorSeguroItemInf(0.0);
            vo.setPercSeguroRateado(0.0);
            vo.setValorSeguroRateado(0.0);
        } else {
            vo.setPercSeguro(itemPedido.getPercSeguro());
            vo.setVrSeguro((itemPedido.getValorSeguro() * valorCotacaoMoeda));
            vo.setPercSeguroItemInf(itemPedido.getPercSeguroItemInf());
            vo.setValorSeguroItemInf((itemPedido.getValorSeguroItemInf() * valorCotacaoMoeda));
            vo.setPercSeguroRateado(itemPedido.getPercSeguroRateado());
            vo.setValorSeguroRateado((itemPedido.getValorSeguroRateado() * valorCotacaoMoeda));
        }

        if ((vo.getValorSeguroItemInf() > 0) || (vo.getPercSeguroItemInf() > 0.0)) {
            vo.setSeguroItem((short) 1);
        }
        vo.setTipoSeguro(itemPedido.getTipoSeguro());
    }

    /**
     * Accessory expenses follow the same pattern; this is the last step to change the line value
     * before the division by quantity.
     */
    private void setValorDespAcessoriaAndValorUnitarioItem(final Pedido p, final ItemNotaFiscalPropria vo,
            final ItemPedido itemPedido, final Double valorCotacaoMoeda) {
        if (p.getDestacarDespAcessoria() == 0) {
            vo.setValorUnitario(vo.getValorUnitario() + (itemPedido.getValorDespesaAcessoria() * valorCotacaoMoeda));
            vo.setPercDespAcessoria(0.0);
            vo.setValorDespAcessoria(0.0);
            vo.setPercDespAcessItemInf(0.0);
            vo.setValorDespAcessItemInf(0.0);
            vo.setPercDespAcessRateado(0.0);
            vo.setValorDespAcessRateado(0.0);
        } else {
            vo.setPercDespAcessoria(itemPedido.getPercDespesaAcessoria());
            vo.setValorDespAcessoria((itemPedido.getValorDespesaAcessoria() * valorCotacaoMoeda));
            vo.setPercDespAcessItemInf(itemPedido.getPercDespAcessItemInf());
            vo.setValorDespAcessItemInf((itemPedido.getValorDespAcessItemInf() * valorCotacaoMoeda));
            vo.setPercDespAcessRateado(itemPedido.getPercDespAcessRateado());
            vo.setValorDespAcessRateado((itemPedido.getValorDespAcessRateado() * valorCotacaoMoeda));
        }

        if ((vo.getValorDespAcessItemInf() > 0.0) || (vo.getPercDespAcessItemInf() > 0.0)) {
            vo.setDespAcessItem((short) 1);
        }
        vo.setTipoDespAcessoria(itemPedido.getTipoDespAcessoria());
    }

    /**
     * The own invoices that the order references become the note's referenced documents.
     */
    private void setGrupoDocReferenciados(NotaFiscalPropria vo, Pedido pedido) {
        // No group is created when the order references no notes, leaving the note's group unset.
        if (pedido.getNotasPropriasReferenciadas() == null || pedido.getNotasPropriasReferenciadas().isEmpty()) {
            return;
        }
        GrupoDocumentosRefPR g = new GrupoDocumentosRefPR();
        g.setNotaFiscalPropria(vo);
        List<DocumentosRefNFPropriaPR> notas = new ArrayList<>();
        for (DocumentosRefNFPropriaPed d : pedido.getNotasPropriasReferenciadas()) {
            DocumentosRefNFPropriaPR r = new DocumentosRefNFPropriaPR();
            r.setNotaFiscalPropria(d.getNotaFiscalPropria());
            r.setChaveNFe(d.getChaveNFe());
            r.setGrupoDocumentosRefPR(g);
            notas.add(r);
        }
        g.setNotasProprias(notas);
        vo.setGrupoDocumentosRefPR(g);
    }

    private void setEnderecoEntrega(NotaFiscalPropria vo, Pedido pedido) {
        vo.setInformarLocalEntregaNFPropria(pedido.getInformarLocalEntrega());
        // Only when the order's flag is 1, and the order's delivery address must then be set.
        if ((vo.getInformarLocalEntregaNFPropria() != null) && (vo.getInformarLocalEntregaNFPropria() == 1)) {
            LocalEntregaNFPropria l = new LocalEntregaNFPropria();
            // A new address object is filled field by field, so the note does not share the
            // order's delivery address entity; the CNPJ comes from the billing unit's person.
            Endereco e = new Endereco();
            e.setBairro(pedido.getEnderecoEntrega().getBairro());
            e.setCep(pedido.getEnderecoEntrega().getCep());
            e.setComplemento(pedido.getEnderecoEntrega().getComplemento());
            e.setLogradouro(pedido.getEnderecoEntrega().getLogradouro());
            e.setNumero(pedido.getEnderecoEntrega().getNumero());
            e.setCidade(pedido.getEnderecoEntrega().getCidade());
            l.setEnderecoEntrega(e);
            l.setCnpjEnderecoEntrega(pedido.getUnidadeFatCliente().getPessoa().getComplemento().getCnpj());
            l.setNotaFiscalPropria(vo);
            vo.setLocalEntregaNFPropria(l);
        }
    }

    /**
     * Builds the billing observations from the options, including the redispatch observation, on
     * the note as it stands after the order observations were copied.
     */
    private void atualizarObservacoes(NotaFiscalPropria vo) {
        ObsFaturamentoUtilities.buildObs(vo, StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho(), true, StaticObjects.getOpcoesFaturamento());
    }

    private void criarTitulos(Pedido p, OpcoesFinanceiras op, OpcoesFaturamento opFat, OpcoesContabeis opCont) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(p, op, opFat, opCont);
    }

    /**
     * The returned map must hold valorTotal and valorICMSST, which atualizarValoresTitulos unboxes
     * in arithmetic.
     */
    private HashMap getValorTotalItemPedido(final List<ItemPedido> itemPedido, final Double percDescFinanceiro) {
        return CoreUtilityFactory.getUtilityPedido().getValorTotalItemPedido(itemPedido, percDescFinanceiro);
    }

    /**
     * Note-side totals map; atualizarValoresTitulos reads valorTotal, valorDesconto, valorICMSST
     * and valorICMSDispensado from it.
     */
    private HashMap getValorTotalNF(final List<ItemNotaFiscalPropria> itensNotaPropria) {

        return new CalculosImpFiscaisNotaPropria().getValorTotal(itensNotaPropria);
    }

    /**
     * Builds the note for a partial pre-billing. The header mostly mirrors criarNotaPropria, but
     * items come from the pre-billing items, and the nature of operation and document model come
     * from the pre-billing record. No titles, payment records, authorised person or entradaSaida
     * change are applied. Items are still built after the header fields they read, and book
     * records, totals, volumes, freight and the auxiliary key are derived from them afterwards.
     */
    private NotaFiscalPropria criarNotaPropriaParcial(final PreFaturamentoPed preFaturamento) throws ExceptionService,
            ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS,
            ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos, ExceptionDatabase,
            ExceptionAvaliadorExpressoes, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionValidacaoDados, ExceptionInvalidData {
        Pedido pedido = preFaturamento.getExpedicao().getPedido();
        NotaFiscalPropria vo = new NotaFiscalPropria();
        vo.setInformarDadosReformaTributaria(Context.get(HelperOpcoesFaturamento.class).build(StaticObjects.getOpcoesFaturamento()).getInformarDadosReforma());
        vo.setFaturadoSuframa(pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa());
        if (vo.getFaturadoSuframa() == null) {
            vo.setFaturadoSuframa((short) 0);
        }
        if (vo.getFaturadoSuframa() == 1) {
            vo.setInscricaoSuframa(pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getSuframa());
        }
        vo.setIndicadorConsumidorFinal(pedido.getTipoConsumidor());
        vo.setEmpresa(pedido.getEmpresa());
        vo.setDataCadastro(new Date());
        vo.setCondicaoPagamento(pedido.getCondicoesPagamento());
        vo.setParcelas(pedido.getCondPagMut());
        vo.setDataEmissaoNota(new Date());
        if (StaticObjects.getOpcoesFaturamento().getSetarDataAtualPedFat() != null
                && (StaticObjects.getOpcoesFaturamento().getSetarDataAtualPedFat()) == 1) {
            vo.setDataEntradaSaida(new Date());
        } else if (pedido.getDataPrevisaoSaida().before(vo.getDataEmissaoNota())) {
            vo.setDataEntradaSaida(new Date());
        } else {
            vo.setDataEntradaSaida(pedido.getDataPrevisaoSaida());
        }
        vo.setHoraEmissao(new Date());
        vo.setHoraEntradaSaida(new Date());

        if (StaticObjects.getOpcoesFaturamento().getLimparDataEntradaSaidaFaturamento() != null
                && StaticObjects.getOpcoesFaturamento().getLimparDataEntradaSaidaFaturamento().equals((short) 1)) {
            vo.setDataEntradaSaida(null);
            vo.setHoraEntradaSaida(null);
        }

        if (pedido.getTipoConsumidor() != null) {
            vo.setIndicadorConsumidorFinal(pedido.getTipoConsumidor());
        } else {
            vo.setIndicadorConsumidorFinal((short) 0);
        }

        vo.setIndicadorPresencaConsumidor(pedido.getIndicadorPresencaConsumidor());
        if (vo.getIndicadorPresencaConsumidor() == null) {
            vo.setIndicadorPresencaConsumidor(StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor());
        }

        vo.setTipoIntermediadorComercial(pedido.getTipoIntermediadorComercial());
        vo.setIntermediadorComercial(pedido.getIntermediadorComercial());

        // On this path the back link to the note is set only when the transport data is created
        // here.
        if (vo.getDadosTransNfPropria() == null) {
            vo.setDadosTransNfPropria(new DadosTransNfPropria());
            vo.getDadosTransNfPropria().setNotaFiscalPropria(vo);
        }

        vo.getDadosTransNfPropria().setTipoFrete(pedido.getTipoFrete());
        vo.getDadosTransNfPropria().setTransportador(pedido.getTransportador());
        vo.setTransportadorRedespacho(pedido.getTransportadorRedes());

        // The nature of operation and the document model come from the pre-billing record, while
        // the series below is still resolved from the order's nature.
        vo.setNaturezaOperacao(preFaturamento.getNaturezaOperacao());
        vo.setFinalidadeEmNFe(vo.getNaturezaOperacao().getFinalidadeEmNFe());
        vo.setFinalidadeEmNFeTipo(vo.getNaturezaOperacao().getFinalidadeEmNFeTipo());

        String serie = Context.get(HelperNaturezaOperacao.class).build(pedido.getNaturezaOperacao()).getSerie(pedido.getEmpresa());
        vo.setSerie(serie);

        vo.setUnidadeFatCliente(pedido.getUnidadeFatCliente());
        if (vo.getUnidadeFatCliente() != null) {
            vo.setClassificacaoCliente(vo.getUnidadeFatCliente().getCliente().getClassificacaoClientes());
            vo.setCategoriaPessoa(vo.getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa());
        }

        vo.setIndicadorEmitente((short) 0);

        vo.setSituacaoDocumento(getSituacaoDocumento());

        vo.setModeloDocFiscal(preFaturamento.getNaturezaOperacao().getModeloDocFiscal());

        vo.setItensNotaPropria(new ArrayList<ItemNotaFiscalPropria>());
        vo.setItensNotaPropria(getItensNotaPropriaParcial(preFaturamento, vo));

        vo.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());

        vo.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(vo.getVersaoNfe()));

        vo.setPeriodoEmissaoNFe(getPeriodoEmissaoAtivo(pedido.getEmpresa()));

        vo.setNotaEmpenho(pedido.getNotaEmpenho());
        vo.setNrContrato(pedido.getNrContrato());
        setNFE(vo);

        vo.setMeioPagamento(pedido.getMeioPagamento());

        CoreBdUtil.getInstance().getSession().evict(vo);
        CoreBdUtil.getInstance().getSession().evict(pedido);
        vo.setLocalEmbarque(pedido.getLocalEmbarque());
        vo.setUfEmbarque(pedido.getUfEmbarque());
        vo.setNrPedidoCompra(pedido.getNrPedidoCliente());
        vo.setContribuinteEstado(Context.get(HelperUnidadeFatCliente.class).build(vo.getUnidadeFatCliente()).getContribuinteEstado());

        vo.setLivrosFiscais(getLivroFiscaisResumo(vo.getItensNotaPropria(), vo.getLivrosFiscais(), vo.getModeloDocFiscal(), vo.getSituacaoDocumento()));

        setTotalizadores(vo);
        calcularSetarVolumes(vo);
        calcularFrete(vo);
        vo.setChaveNFEAuxCont(CoreUtilityFactory.getUtilityNFe().getChaveAcessoAuxFS(vo));
        setEnderecoEntrega(vo, pedido);
        vo.setLocalEmbarque(pedido.getLocalEmbarque());
        vo.setUfEmbarque(pedido.getUfEmbarque());
        vo.setNrPedidoCompra(pedido.getNrPedidoCliente());
        setEnderecoEntrega(vo, pedido);
        setGrupoDocReferenciados(vo, pedido);
        vo.setNfeAutDownloadXML(getAutDownloadXML(vo));
        if (pedido.getReceitasAgronomicas() != null) {
            for (ReceitaAgronomica r : pedido.getReceitasAgronomicas()) {
                DadosRecAgrNfPropria d = new DadosRecAgrNfPropria();
                d.setCpfTecnicoReceita(r.getTecnicoAgricola().getPessoa().getComplemento().getCnpj());
                d.setNrReceitaAgro(r.getNrReceita());
                d.setNotaFiscalPropria(vo);
                vo.getReceitasAgronomicas().add(d);
            }
        }
        return vo;
    }

    /**
     * Mirrors getItensNotaPropria over the pre-billing items, with the same currency factor,
     * numbering from 1 and a single tax calculation over the whole list. Item creation receives
     * the order's nature of operation, whereas the note's nature came from the pre-billing record.
     */
    private List getItensNotaPropriaParcial(final PreFaturamentoPed e, final NotaFiscalPropria vo) throws ExceptionService,
            ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS,
            ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionValidacaoDados, ExceptionInvalidData {
        List<ItemNotaFiscalPropria> itens = new ArrayList<ItemNotaFiscalPropria>();
        Pedido pedido = e.getExpedicao().getPedido();
        double valorCotacaoMoeda = 1;
        if (pedido.getMoeda() != null) {
            if (pedido.getMoeda().getPreferencial() == 0) {
                if (pedido.getCotacaoMoeda() != null) {
                    valorCotacaoMoeda = pedido.getCotacaoMoeda().getValor();
                    vo.setCotacaoMoeda(pedido.getCotacaoMoeda());
                } else {
                    CotacaoMoeda cotacaoMoeda = findUltimaCotacaoMoeda(pedido.getMoeda());
                    valorCotacaoMoeda = cotacaoMoeda.getValor();
                    vo.setCotacaoMoeda(cotacaoMoeda);
                }
            }
        }
        int numItem = 1;
        for (Object o : e.getPreFaturamentoPedItem()) {
            PreFaturamentoPedItem preItem = (PreFaturamentoPedItem) o;
            ItemPedido i = preItem.getItemPedido();
            ItemNotaFiscalPropria in = criarItensNotaExpedicaoParcial(vo, e, preItem, pedido.getNaturezaOperacao(), pedido, pedido.getPercDescFinanceiro(), valorCotacaoMoeda);
            // The pre-billing item's financial flag replaces the one that item creation copied
            // from the fiscal model.
            in.setGerarFinanceiro(preItem.getGerarFinanceiro());
            in.setNumeroItem(numItem);
            in.setNrItemPedido(i.getNrItemPedido());
            in.setNrPedido(i.getNrPedido());
            itens.add(in);

            numItem += 1;
        }
        new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, pedido.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), pedido.getUnidadeFatCliente(), vo.getSituacaoDocumento(), pedido.getEmpresa(), vo.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), vo.getDataEmissaoNota(), StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesImpostosEmp(), vo.getNaturezaOperacao());
        for (ItemNotaFiscalPropria i : itens) {
            i.setInfAdicionalItemSistema(getInfAdItemSistema(i, pedido.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf()));
        }
        return itens;
    }

    /**
     * Builds one note item from a pre-billing item. Quantity and fiscal model come from the
     * pre-billing item, everything else from its order item. Compared with the order path there is
     * no ISS-withheld flag, there are no not-highlighted amounts and no tributable unit
     * conversion, and the CFOP is chosen later and always as an exit CFOP. A missing managerial
     * account is an error here.
     */
    private ItemNotaFiscalPropria criarItensNotaExpedicaoParcial(final NotaFiscalPropria no, final PreFaturamentoPed preFaturamento,
            final PreFaturamentoPedItem preItem, final NaturezaOperacao natureza, final Pedido pedido, final Double percDescFinanc,
            final Double valorCotacaoMoeda) throws ExceptionService, NotFoundLotesException, ExceptionCFOPNotFound, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionValidacaoDados, ExceptionInvalidData {
        Pedido p = pedido;
        if (preItem.getModeloFiscal() == null) {
            throw new ExceptionService("Item do Pedido " + preItem.getItemPedido().getProduto().toString() + " sem modelo fiscal.");
        }
        ItemNotaFiscalPropria vo = new ItemNotaFiscalPropria();
        vo.setNotaFiscalPropria(no);
        vo.setProduto(preItem.getItemPedido().getProduto());
        vo.setQuantidadeTotal(preItem.getQuantidadeTotal());
        vo.setFatorConversao(preItem.getItemPedido().getFatorConversao());
        vo.setInfAdicionalItem(preItem.getItemPedido().getInfoAdicionalItem());
        // The stock centre comes from getCentroEstoquePreFaturamento, which can honour the
        // nature's stock centre when the pre-billing asks for it.
        vo.setCentroEstoque(getCentroEstoquePreFaturamento(preItem));
        Double itemValorUnitario = preItem.getItemPedido().getValorUnitario() * valorCotacaoMoeda;
        vo.setClassificacaoVendas(preItem.getItemPedido().getClassificacaoVendas());
        if ((percDescFinanc != null) && (percDescFinanc > 0.0)) {
            vo.setValorUnitario(itemValorUnitario - ((itemValorUnitario * percDescFinanc) / 100));
            if ((StaticObjects.getOpcoesFaturamento().getArredondarVlrItem() != null)
                    && (StaticObjects.getOpcoesFaturamento().getArredondarVlrItem() == 1)) {
                vo.setValorUnitario(ContatoFormatUtil.arrredondarNumero(vo.getValorUnitario(), 2));
            }
        } else {
            vo.setValorUnitario(itemValorUnitario);
        }
        vo.setIndicadorTotal((short) 1);
        vo.setModeloFiscal(preItem.getModeloFiscal());
        // Without an item-level classification here, the CBS/IBS lookup uses the pre-billing
        // record's company, nature and billing unit and a fixed non-presential presence value, not
        // the note's indicator.
        vo.setParamTribCbsIbsClass(getParamTrib(preItem.getProduto(), preItem.getModeloFiscal(), preFaturamento.getEmpresa(), preFaturamento.getNaturezaOperacao(), null, preFaturamento.getUnidadeFatCliente(), EnumConstNFeIndicadorPresConsumidor.OPERACAO_NAO_PRESENCIAL_OUTROS.getEnumId()));
        vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
        vo.setIncidenciaIcms(preItem.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
        vo.setIncidenciaIpi(preItem.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
        vo.setClasseEnquadramentoIpi(preItem.getItemPedido().getProduto().getClasseEnqIpi());
        if ((preItem.getModeloFiscal() != null) && (preItem.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null)) {
            vo.setClasseEnquadramentoIpi(preItem.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
        }

        if (preItem.getModeloFiscal().getModeloFiscalIcms() != null) {
            if (preItem.getModeloFiscal().getModeloFiscalIcms().getMotivoDesoneracaoIcms() != null) {
                vo.setMotivoDesoneracaoIcms(preItem.getModeloFiscal().getModeloFiscalIcms().getMotivoDesoneracaoIcms());
            }
        }

        vo.setIncidenciaPisCofins(preItem.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
        new HelperItemNotaPropria(vo).setNatReceitaPisCofins();
        vo.setModalidadeIcms(preItem.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
        vo.setModalidadeIcmsSt(preItem.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        vo.setUnidadeMedida(preItem.getItemPedido().getUnidadeMedida());

        // Same rebuild as on the order path, but from the whole order item: its gross total and
        // discounts are divided by the order item's quantity, not the pre-billed one. Example: an
        // order item of 10 units with gross 200.00 gives 20.00 per unit whether 4 or 10 units are
        // pre-billed.
        setValorDescontoAndValorUnitarioItem(p, vo, preItem.getItemPedido(), valorCotacaoMoeda);
        setValorFreteAndValorUnitarioItem(p, vo, preItem.getItemPedido(), valorCotacaoMoeda);
        setValorSeguroAndValorUnitarioItem(p, vo, preItem.getItemPedido(), valorCotacaoMoeda);
        setValorDespAcessoriaAndValorUnitarioItem(p, vo, preItem.getItemPedido(), valorCotacaoMoeda);
        vo.setValorUnitario(vo.getValorUnitario() / preItem.getItemPedido().getQuantidadeTotal());

        ItemNotaLivroFiscal i = new ItemNotaLivroFiscal();
        i.setAliquotaIpi(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaIPI(preItem.getModeloFiscal().getModeloFiscalIpi(), preItem.getItemPedido().getProduto()));
        i.setAliquotaIcms(new HelperItemNotaPropria().findAliquotaIcms(no.getNaturezaOperacao(), preItem.getModeloFiscal(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(), preItem.getItemPedido().getProduto()));
        i.setAliquotaCofins(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaCofins(preItem.getModeloFiscal().getModeloFiscalPisCofins(), preItem.getItemPedido().getProduto()));
        i.setAliquotaPis(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaPis(preItem.getModeloFiscal().getModeloFiscalPisCofins(), preItem.getItemPedido().getProduto()));
        i.setAliquotaCofinsSt(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaCofinsSt(preItem.getModeloFiscal().getModeloFiscalPisCofins(), preItem.getItemPedido().getProduto()));
        i.setAliquotaPisSt(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaPisSt(preItem.getModeloFiscal().getModeloFiscalPisCofins(), preItem.getItemPedido().getProduto()));
        i.setAliquotaContSoc(preItem.getItemPedido().getProduto().getAliquotaContSoc());

        i.setAliquotaFunrural(preItem.getItemPedido().getProduto().getAliquotaFunrural());
        i.setAliquotaSenar(preItem.getItemPedido().getProduto().getAliquotaSenar());
        i.setAliquotaRat(preItem.getItemPedido().getProduto().getAliquotaRat());
        i.setTaxaSanidadeAnimal(preItem.getItemPedido().getProduto().getTaxaSanidadeAnimal());
        i.setFatorTaxaSanidadeAnimal(preItem.getItemPedido().getProduto().getFatorTaxaSanidadeAnimal());
        i.setAliquotaInss(preItem.getItemPedido().getProduto().getAliquotaInss());
        i.setAliquotaIrrf(preItem.getItemPedido().getProduto().getAliquotaIrrf());
        i.setAliquotaIss(preItem.getItemPedido().getProduto().getAliquotaIss());
        i.setAliquotaLei10833(preItem.getItemPedido().getProduto().getAliquotaLei10833());
        i.setAliquotaOutros(preItem.getItemPedido().getProduto().getAliquotaOutros());
        i.setAliquotaSestSenat(preItem.getItemPedido().getProduto().getPercSestSenat());

        i.setPercRedBcInss(preItem.getItemPedido().getProduto().getPercRedBCINSS());
        i.setPercRedSestSenat(preItem.getItemPedido().getProduto().getPercRedSestSenat());

        i.setAliquotaICMSSimples(StaticObjects.getOpcoesImpostosEmp().getAliquotaICMSSimples());
        i.setAliqImpostosEstimada(getAliquotaImpEstimada(vo.getProduto(), vo.getIncidenciaIcms(), no.getEmpresa()));
        if (ToolMethods.isEquals(preItem.getModeloFiscal().getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)) {
            i.setPercReducaoBCIcms(preItem.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.setPercReducaoBCIcms(preItem.getItemPedido().getProduto().getReducaoBaseCalcIcms());
        }

        vo.setNotaFiscalPropria(no);

        vo.setItemNotaLivroFiscal(i);
        i.setItemNotaFiscalPropria(vo);

        // Grades come from the order item with no shipment, and their lots are filled before the
        // CFOP is chosen.
        vo.setGradesNotaFiscalPropria(getGradesItemNotaParcial(vo, StaticObjects.getOpcoesFaturamento(), p, preItem));
        setDefaultLoteFab(vo.getGradesNotaFiscalPropria(), no.getDataEmissaoNota(), no.getEmpresa(), vo.getCentroEstoque(), vo);
        // The CFOP is always an exit CFOP on this path, whatever the nature's entradaSaida; the
        // fuel UF and setDadosContabeis below need it.
        vo.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), p.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(), preItem.getModeloFiscal(), EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(vo.getNotaFiscalPropria().getIndicadorPresencaConsumidor())));
        vo.getItemNotaLivroFiscal().setUfConsumoComb(CoreUtilityFactory.getUtilityNotaFiscalPropria().getUfConsumoComb(
                vo.getItemNotaLivroFiscal().getCfop(), p.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf()));
        vo.setPercComissao(preItem.getItemPedido().getPercComissao());
        vo.setRepresentante(p.getRepresentante());
        no.setRepresentante(p.getRepresentante());

        if (natureza.getTipoEstoque() != 0) {
            for (GradeItemNotaFiscalPropria g : vo.getGradesNotaFiscalPropria()) {
                EstoqueTerceiros estoqueTerceiros = new EstoqueTerceiros();
                estoqueTerceiros.setPessoaParceiro(p.getUnidadeFatCliente().getPessoa());
                estoqueTerceiros.setNaturezaOperacao(natureza);
                estoqueTerceiros.setData(no.getDataEmissaoNota());
                estoqueTerceiros.setEmpresa(p.getEmpresa());
                estoqueTerceiros.setGradeItemNotaPropria(g);
                estoqueTerceiros.setQuantidade(g.getQuantidade());

                g.setEstoqueTerceiros(estoqueTerceiros);
            }
        }

        vo.setCest(vo.getProduto().getCest());
        vo.setNcm(vo.getProduto().getNcm());
        vo.setNrLoteFabricacao(preItem.getItemPedido().getNrLoteFabricacao());
        vo.setDataFabricacao(preItem.getItemPedido().getDataFabricacao());
        vo.setDataValidade(preItem.getItemPedido().getDataValidade());

        setDadosContabeis(vo, no, vo.getItemNotaLivroFiscal().getCfop());

        // Falls back to the product's managerial account when the accounting step left the item
        // without one; if both are missing, billing stops with a message naming the product and
        // fiscal model.
        if (vo.getPlanoContaGerencial() == null) {
            vo.setPlanoContaGerencial(preItem.getItemPedido().getProduto().getPlanoContaGerencial());
        }
        if (vo.getPlanoContaGerencial() == null) {
            throw new ExceptionService("O produto " + vo.getProduto().getNome() + " nao possui conta gerencial."
                    + " O modelo fiscal " + vo.getModeloFiscal().getDescricao() + " tambem nao possui conta Gerencial.\n"
                    + "Informe a conta gerencial no produto ou no modelo fiscal.");
        }
        new HelperItemNotaPropria().setParametrosCBSIBSIS(vo, no.getEmpresa(), no.getDataEmissaoNota(), natureza, no.getUnidadeFatCliente());
        return vo;
    }

    /**
     * When the pre-billing record says to respect the nature's stock centre
     * (TMethods.isAffirmative), the helper's search variant is used, otherwise its default one.
     * Neither variant is given the logged-in company, unlike getCentroEstoque.
     */
    private CentroEstoque getCentroEstoquePreFaturamento(PreFaturamentoPedItem item) throws ExceptionService {
        HelperCentroEstoque helperCentroEst = ((HelperCentroEstoque) ConfApplicationContext.getBean(HelperCentroEstoque.class));

        if (TMethods.isAffirmative(item.getPreFaturamentoPed().getRespeitarCentroEstoqueNaturezaOperacao())) {
            return helperCentroEst.getCentroEstoquePesquisa(StaticObjects.getOpcoesEstoque(false), item, StaticObjects.getUsuario());
        }

        return helperCentroEst.getCentroEstoque(StaticObjects.getOpcoesEstoque(false), item, StaticObjects.getUsuario());
    }

    private String getInfAdItemSistema(final ItemNotaFiscalPropria i, final UnidadeFederativa ufEmitente, final UnidadeFederativa ufDestinatario) throws ExceptionService {
        return new HelperItemNotaPropria(i).getInfAdItemSistema(ufEmitente, ufDestinatario, i, StaticObjects.getOpcoesFaturamento());
    }

    /**
     * Returns the latest stored quote for the currency; having none aborts billing with
     * ExceptionService naming the currency.
     */
    private CotacaoMoeda findUltimaCotacaoMoeda(Moeda moeda) throws ExceptionService {
        ServiceCotacaoMoeda serviceCotacao = (ServiceCotacaoMoeda) ConfApplicationContext.getBean(ServiceCotacaoMoeda.class);
        CotacaoMoeda cotacaoMoeda = serviceCotacao.getUltimaCotacaoMoeda(moeda);
        if (cotacaoMoeda == null) {
            throw new ExceptionService("Nenhuma Cotacao de Moeda encontrada para a Moeda: " + moeda.getDescricao());
        }

        return cotacaoMoeda;
    }

    /**
     * Runs only when the option is 1; items are sorted by product name and renumbered from 1 in
     * that order.
     */
    private void ordenarItensOrdemAlfabetica(NotaFiscalPropria nf) {
        if (StaticObjects.getOpcoesFaturamento().getOrdenarOrdemAlfabetica() == 1) {
            List<ItemNotaFiscalPropria> itens = nf.getItensNotaPropria();
            itens = ordenarListaItens(itens);
            int cont = 1;
            for (ItemNotaFiscalPropria i : itens) {
                i.setNumeroItem(cont);
                cont += 1;
            }
            nf.setItensNotaPropria(itens);
        }
    }

    /**
     * Sorts the given list in place and returns it; a null list gives null.
     */
    private List ordenarListaItens(List dados) {
        if (dados != null) {
            Collections.sort(dados, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ItemNotaFiscalPropria item1 = (ItemNotaFiscalPropria) o1;
                    ItemNotaFiscalPropria item2 = (ItemNotaFiscalPropria) o2;
                    String vlr1 = item1.getProduto().getNome();
                    String vlr2 = item2.getProduto().getNome();
                    // String.compareTo orders by character code, so uppercase names sort before
                    // lowercase ones: "Arruela", "Parafuso", "porca" end up as items 1, 2 and 3. A
                    // product with a null name throws NullPointerException.
                    return vlr1.compareTo(vlr2);
                }
            });
            return dados;
        }
        return null;
    }

    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo(final Empresa empresa) throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance().setAttribute("empresa", empresa), "findPeriodoEmissaoNFeAtivo");
    }

    private List<LivroFiscal> getLivroFiscaisResumo(final List<ItemNotaFiscalPropria> itensNotaPropria, final List<LivroFiscal> livrosFiscais, final ModeloDocFiscal modeloDocFiscal, final SituacaoDocumento situacaoDocumento) throws ExceptionAvaliadorExpressoes {
        return CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(itensNotaPropria, livrosFiscais, modeloDocFiscal, situacaoDocumento);
    }

    private void calcularSetarVolumes(NotaFiscalPropria vo) {
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularSetarVolumesAuto(vo, StaticObjects.getOpcoesFaturamento());
    }

    /**
     * Runs the release validation in the billing context, then asks the order utility whether the
     * order returned by validation is already billed; if so, only the problem text is extended. A
     * null problem text becomes "null. Pedido ja faturado." through string concatenation.
     */
    private ValidacaoPedidoItem validarPedido(final Pedido p, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras)
            throws ExceptionService, ExceptionBase {
        ValidacaoPedidoItem val = Context.get(CompValidacaoLiberacaoPedido.class).validarPedido(opcoesFaturamento, opcoesFinanceiras, p, null, EnumValidacaoPedido.FATURAMENTO, opcoesFaturamento.getConfValidacaoPedidos());

        Pedido p2 = val.getPedido();

        boolean res = CoreUtilityFactory.getUtilityPedido().pedidoFaturado(p2);
        if (res) {
            val.setProblemasEncontrados(val.getProblemasEncontrados() + ". Pedido ja faturado.");
        }

        return val;
    }

    /**
     * Only payment records whose method has alterarPessoaTitulo 1 are touched. Each of their
     * titles, already redirected to the method's person and account, gets an additional accounting
     * lot for the transfer. Every record must have a payment method here.
     */
    private void atualizarTitulosPorMeioPagamento(NotaFiscalPropria vo, Pedido p) throws ExceptionInvalidData {
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            if (ToolMethods.isEquals(i.getMeioPagamento().getAlterarPessoaTitulo(), (short) 1)) {
                for (Titulo t : i.getTitulos()) {
                    t.setLoteAdLancamentos(getLoteAdicionalContabil(vo, t, i.getMeioPagamento()));
                }
            }
        }
    }

    /**
     * The history text names the billing unit through its toString and the payment method by its
     * description, and the lot is generated for the billing unit's person.
     */
    private LoteContabil getLoteAdicionalContabil(NotaFiscalPropria vo, Titulo t, MeioPagamento meioPagamento) throws ExceptionInvalidData {
        String historico = "Lancamento gerado pela transferencia de titulos do cliente: " + vo.getUnidadeFatCliente() + " para a conta do Meio de Pagamento: " + meioPagamento.getDescricao();
        return Context.get(CompLancamentoTitulo.class).gerarLancContabilAdicionalTransfTitulo(t, historico, vo.getUnidadeFatCliente().getPessoa());
    }

    /**
     * Accumulator for one group of note items sharing PIS rate, COFINS rate, PIS/COFINS incidence,
     * document model, CFOP and NCM. gerarPisCofinsTitulos sums the items' bases, taxes, ICMS, ICMS
     * ST, IPI and product values into it before splitting them over the titles.
     */
    private class ItemPisCofins {

        private IncidenciaPisCofins incidenciaPisCofins;
        /**
         * Numeric fields start at 0.0 rather than null, so reads and sums on a fresh instance do
         * not unbox null.
         */
        private Double valorBCPis = 0.0;
        private Double valorPis = 0.0;
        private Double aliquotaPis = 0.0;
        private Double percPis = 0.0;
        private Double valorBCCofins = 0.0;
        private Double valorCofins = 0.0;
        private Double aliquotaCofins = 0.0;
        private Double percCofins = 0.0;
        private Cfop cfop;
        private Ncm ncm;
        private ModeloDocFiscal modeloDocFiscal;
        private Double valorProduto = 0.0;
        private Double valorIpi = 0.0;
        private Double valorIcmsST = 0.0;
        private Double percProduto = 0.0;
        private Double percIpi = 0.0;
        private Double percIcmsST = 0.0;
        private Double valorIcms = 0.0;
        private Double percIcms = 0.0;

        public ItemPisCofins() {
        }

        public IncidenciaPisCofins getIncidenciaPisCofins() {
            return incidenciaPisCofins;
        }

        public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
            this.incidenciaPisCofins = incidenciaPisCofins;
        }

        public Double getValorBCPis() {
            return valorBCPis;
        }

        public void setValorBCPis(Double valorBCPis) {
            this.valorBCPis = valorBCPis;
        }

        public Double getValorPis() {
            return valorPis;
        }

        public void setValorPis(Double valorPis) {
            this.valorPis = valorPis;
        }

        public Double getAliquotaPis() {
            return aliquotaPis;
        }

        public void setAliquotaPis(Double aliquotaPis) {
            this.aliquotaPis = aliquotaPis;
        }

        public Double getPercPis() {
            return percPis;
        }

        public void setPercPis(Double percPis) {
            this.percPis = percPis;
        }

        public Double getValorBCCofins() {
            return valorBCCofins;
        }

        public void setValorBCCofins(Double valorBCCofins) {
            this.valorBCCofins = valorBCCofins;
        }

        public Double getValorCofins() {
            return valorCofins;
        }

        public void setValorCofins(Double valorCofins) {
            this.valorCofins = valorCofins;
        }

        public Double getAliquotaCofins() {
            return aliquotaCofins;
        }

        public void setAliquotaCofins(Double aliquotaCofins) {
            this.aliquotaCofins = aliquotaCofins;
        }

        public Double getPercCofins() {
            return percCofins;
        }

        public void setPercCofins(Double percCofins) {
            this.percCofins = percCofins;
        }

        public Cfop getCfop() {
            return cfop;
        }

        public void setCfop(Cfop cfop) {
            this.cfop = cfop;
        }

        public Ncm getNcm() {
            return ncm;
        }

        public void setNcm(Ncm ncm) {
            this.ncm = ncm;
        }

        public ModeloDocFiscal getModeloDocFiscal() {
            return modeloDocFiscal;
        }

        public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
            this.modeloDocFiscal = modeloDocFiscal;
        }

        public Double getValorProduto() {
            return valorProduto;
        }

        public void setValorProduto(Double valorProduto) {
            this.valorProduto = valorProduto;
        }

        public Double getValorIpi() {
            return valorIpi;
        }

        public void setValorIpi(Double valorIpi) {
            this.valorIpi = valorIpi;
        }

        public Double getValorIcmsST() {
            return valorIcmsST;
        }

        public void setValorIcmsST(Double valorIcmsST) {
            this.valorIcmsST = valorIcmsST;
        }

        public Double getPercProduto() {
            return percProduto;
        }

        public void setPercProduto(Double percProduto) {
            this.percProduto = percProduto;
        }

        public Double getPercIpi() {
            return percIpi;
        }

        public void setPercIpi(Double percIpi) {
            this.percIpi = percIpi;
        }

        public Double getPercIcmsST() {
            return percIcmsST;
        }

        public void setPercIcmsST(Double percIcmsST) {
            this.percIcmsST = percIcmsST;
        }

        public Double getValorIcms() {
            return valorIcms;
        }

        public void setValorIcms(Double valorIcms) {
            this.valorIcms = valorIcms;
        }

        public Double getPercIcms() {
            return percIcms;
        }

        public void setPercIcms(Double percIcms) {
            this.percIcms = percIcms;
        }

    }

    /**
     * Sets each payment record's value to the sum of its titles, each rounded to 2 places. When
     * the grand total is 0 or less, all records are replaced by one record valued at the products
     * plus services of items that generate financials. That record is tied to the payment method
     * with NFe type code 90 if one exists. Example: no titles and financial items of 150.00 and
     * 50.00 give a single 200.00 record.
     */
    private void setInfPagamentoNFPropria(NotaFiscalPropria vo) throws ExceptionService {
        Double valor = 0.0;
        Double valorTotal = 0.0;
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            valor = 0.0;
            for (Titulo t : i.getTitulos()) {
                valor = valor + ContatoFormatUtil.arrredondarNumero(t.getValor(), 2);
                valorTotal = valorTotal + ContatoFormatUtil.arrredondarNumero(t.getValor(), 2);
            }
            i.setValor(valor);
        }
        if (valorTotal <= 0.0) {
            for (ItemNotaFiscalPropria item : vo.getItensNotaPropria()) {
                if (item.getGerarFinanceiro().equals((short) 1)) {
                    valorTotal = valorTotal + (item.getVrProduto() + item.getVrServico());
                }
            }
            InfPagamentoNfPropria i = new InfPagamentoNfPropria();
            i.setValor(valorTotal);
            i.setNotaFiscalPropria(vo);
            MeioPagamento meioPagamento = findMeioPagamentoSemPagamento();
            if (meioPagamento != null) {
                i.setMeioPagamento(meioPagamento);
                i.setTipoPagamentoNFe(meioPagamento.getTipoPagamentoNFe());
            }
            vo.setInfPagamentoNfPropria(new ArrayList<InfPagamentoNfPropria>());
            vo.getInfPagamentoNfPropria().add(i);
        }
    }

    /**
     * Splits the note's PIS/COFINS and related values over its titles. Only records with
     * tipoPagRetido 0 and tipoPagDifal 0 count, and their title total is the base. Items are first
     * grouped into ItemPisCofins buckets. Each counted title then receives its share of every
     * bucket as TituloPisCofins rows, merged into any existing row with the same key. Nothing
     * happens when the counted total is 0 or less.
     */
    private void gerarPisCofinsTitulos(NotaFiscalPropria vo) throws ExceptionService {

        Double valorTotalTitulo = 0.0;
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            if (ToolMethods.isEquals(i.getTipoPagRetido(), (short) 0) && ToolMethods.isEquals(i.getTipoPagDifal(), (short) 0)) {
                for (Titulo t : i.getTitulos()) {
                    valorTotalTitulo += t.getValor();
                }
            }
        }
        if (valorTotalTitulo > 0) {
            List<ItemPisCofins> itens = new ArrayList<ItemPisCofins>();
            for (ItemNotaFiscalPropria item : vo.getItensNotaPropria()) {
                ItemNotaLivroFiscal lv = item.getItemNotaLivroFiscal();
                boolean achou = false;
                for (ItemPisCofins i : itens) {
                    if (item.getProduto().getNcm() == null) {
                        throw new ExceptionService("Produto " + item.getProduto().getIdentificador().toString() + " - " + item.getProduto().getNome() + " nao informado NCM.");
                    }
                    // A matching item adds its values to the bucket; its product value is the book
                    // total less IPI and ICMS ST.
                    if (i.getAliquotaPis().equals(lv.getAliquotaPis())
                            && i.getAliquotaCofins().equals(lv.getAliquotaCofins())
                            && i.getIncidenciaPisCofins().equals(item.getIncidenciaPisCofins())
                            && i.getModeloDocFiscal().equals(vo.getModeloDocFiscal())
                            && i.getCfop().equals(lv.getCfop())
                            && i.getNcm().equals(item.getProduto().getNcm())) {
                        i.setValorBCPis(i.getValorBCPis() + lv.getVrBCPis());
                        i.setValorBCCofins(i.getValorBCCofins() + lv.getVrBCCofins());
                        i.setValorPis(i.getValorPis() + lv.getVrPis());
                        i.setValorCofins(i.getValorCofins() + lv.getVrCofins());
                        i.setValorIcmsST(i.getValorIcmsST() + lv.getVrIcmsSt());
                        i.setValorIcms(i.getValorIcms() + lv.getVrIcms());
                        i.setValorIpi(i.getValorIpi() + lv.getVrIpiComercio() + lv.getVrIpiIndustria());
                        i.setValorProduto(i.getValorProduto() + (lv.getValorTotal() - (lv.getVrIpiComercio() + lv.getVrIpiIndustria() + lv.getVrIcmsSt())));
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    ItemPisCofins i = new ItemPisCofins();
                    i.setIncidenciaPisCofins(item.getIncidenciaPisCofins());
                    i.setModeloDocFiscal(vo.getModeloDocFiscal());
                    i.setCfop(lv.getCfop());
                    i.setNcm(item.getProduto().getNcm());
                    i.setAliquotaCofins(lv.getAliquotaCofins());
                    i.setAliquotaPis(lv.getAliquotaPis());
                    i.setValorBCCofins(lv.getVrBCCofins());
                    i.setValorBCPis(lv.getVrBCPis());
                    i.setValorCofins(lv.getVrCofins());
                    i.setValorPis(lv.getVrPis());
                    i.setValorIcmsST(lv.getVrIcmsSt());
                    i.setValorIcms(lv.getVrIcms());
                    i.setValorIpi(lv.getVrIpiComercio() + lv.getVrIpiIndustria());
                    i.setValorProduto(lv.getValorTotal() - (lv.getVrIpiComercio() + lv.getVrIpiIndustria() + lv.getVrIcmsSt()));
                    // These percentages of the title total are computed only when the bucket is
                    // opened, from that first item's values, rounded to 4 places; later merges do
                    // not update them.
                    if (i.getValorPis() > 0) {
                        i.setPercPis(ToolFormatter.arrredondarNumero((i.getValorPis() * 100) / valorTotalTitulo, 4));
                    }
                    if (i.getValorCofins() > 0) {
                        i.setPercCofins(ToolFormatter.arrredondarNumero((i.getValorCofins() * 100) / valorTotalTitulo, 4));
                    }
                    if (i.getValorProduto() > 0) {
                        i.setPercProduto(ToolFormatter.arrredondarNumero((i.getValorProduto() * 100) / valorTotalTitulo, 4));
                    }
                    if (i.getValorIpi() > 0) {
                        i.setPercIpi(ToolFormatter.arrredondarNumero((i.getValorIpi() * 100) / valorTotalTitulo, 4));
                    }
                    if (i.getValorIcmsST() > 0) {
                        i.setPercIcmsST(ToolFormatter.arrredondarNumero((i.getValorIcmsST() * 100) / valorTotalTitulo, 4));
                    }
                    if (i.getValorIcms() > 0) {
                        i.setPercIcms(ToolFormatter.arrredondarNumero((i.getValorIcms() * 100) / valorTotalTitulo, 4));
                    }
                    itens.add(i);
                }
            }

            // rateia os valores agrupados proporcionalmente ao valor de cada titulo
            for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                if (ToolMethods.isEquals(i.getTipoPagRetido(), (short) 0) && ToolMethods.isEquals(i.getTipoPagDifal(), (short) 0)) {
                    for (Titulo t : i.getTitulos()) {
                        // Each title's share is its value over the title total, rounded to 4
                        // places, and each bucket value is scaled by it and rounded to 2. Example:
                        // titles of 600.00 and 400.00 get 60% and 40%, so PIS of 16.50 becomes
                        // 9.90 and 6.60. Rounding is not rebalanced: three equal titles sharing a
                        // 10.00 bucket get 3.33 each, 9.99 in total.
                        Double percentualTitulo = ToolFormatter.arrredondarNumero((t.getValor() * 100) / valorTotalTitulo, 4);
                        for (ItemPisCofins ipc : itens) {
                            boolean achou = false;
                            Double valorBCPis = ToolFormatter.arrredondarNumero(((ipc.getValorBCPis() * percentualTitulo) / 100), 2);
                            Double valorBCCofins = ToolFormatter.arrredondarNumero(((ipc.getValorBCCofins() * percentualTitulo) / 100), 2);
                            Double valorPis = ToolFormatter.arrredondarNumero(((ipc.getValorPis() * percentualTitulo) / 100), 2);
                            Double valorCofins = ToolFormatter.arrredondarNumero(((ipc.getValorCofins() * percentualTitulo) / 100), 2);
                            Double valorIpi = ToolFormatter.arrredondarNumero(((ipc.getValorIpi() * percentualTitulo) / 100), 2);
                            Double valorIcmsST = ToolFormatter.arrredondarNumero(((ipc.getValorIcmsST() * percentualTitulo) / 100), 2);
                            Double valorIcms = ToolFormatter.arrredondarNumero(((ipc.getValorIcms() * percentualTitulo) / 100), 2);
                            Double valorProduto = ToolFormatter.arrredondarNumero(((ipc.getValorProduto() * percentualTitulo) / 100), 2);
                            // A row already on the title with the same key is increased, so
                            // running this again over the same titles would add the values a
                            // second time; otherwise a new row is attached to the title.
                            for (TituloPisCofins tpc : t.getTituloPisCofins()) {
                                if (tpc.getAliquotaCofins().equals(ipc.getAliquotaCofins())
                                        && tpc.getAliquotaPis().equals(ipc.getAliquotaPis())
                                        && tpc.getIncidenciaPisCofins().equals(ipc.getIncidenciaPisCofins())
                                        && tpc.getCfop().equals(ipc.getCfop())
                                        && tpc.getModeloDocFiscal().equals(ipc.getModeloDocFiscal())
                                        && tpc.getNcm().equals(ipc.getNcm())) {
                                    tpc.setValorBCPis(valorBCPis + tpc.getValorBCPis());
                                    tpc.setValorBCCofins(valorBCCofins + tpc.getValorBCCofins());
                                    tpc.setValorPis(valorPis + tpc.getValorPis());
                                    tpc.setValorCofins(valorCofins + tpc.getValorCofins());
                                    tpc.setValorProduto(valorProduto + tpc.getValorProduto());
                                    tpc.setValorIcmsST(valorIcmsST + tpc.getValorIcmsST());
                                    tpc.setValorIcms(valorIcms + tpc.getValorIcms());
                                    tpc.setValorIpi(valorIpi + tpc.getValorIpi());
                                    achou = true;
                                    break;
                                }
                            }
                            if (!achou) {
                                TituloPisCofins tpc = new TituloPisCofins();
                                tpc.setIncidenciaPisCofins(ipc.getIncidenciaPisCofins());
                                tpc.setModeloDocFiscal(ipc.getModeloDocFiscal());
                                tpc.setCfop(ipc.getCfop());
                                tpc.setNcm(ipc.getNcm());
                                tpc.setAliquotaCofins(ipc.getAliquotaCofins());
                                tpc.setAliquotaPis(ipc.getAliquotaPis());
                                tpc.setValorBCPis(valorBCPis);
                                tpc.setValorBCCofins(valorBCCofins);
                                tpc.setValorPis(valorPis);
                                tpc.setValorCofins(valorCofins);
                                tpc.setValorProduto(valorProduto);
                                tpc.setValorIpi(valorIpi);
                                tpc.setValorIcmsST(valorIcmsST);
                                tpc.setValorIcms(valorIcms);
                                tpc.setTitulo(t);
                                t.getTituloPisCofins().add(tpc);
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Unique search for the payment method whose NFe type code is 90; the result may be null, and
     * the caller then leaves the method unset.
     */
    private MeioPagamento findMeioPagamentoSemPagamento() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(
                DAOFactory.getInstance().getDAOMeioPagamento().getVOClass());
        b.and().equal("tipoPagamentoNFe.codigo", "90");
        MeioPagamento meioPagamento = (MeioPagamento) Service.executeSearchUniqueResult(b);
        return meioPagamento;
    }

    /**
     * Flattens the titles of all the order's payment records, in record order.
     */
    private List<Titulo> getTitulosPedido(Pedido p) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        for (InfPagamentoPedido i : p.getInfPagamentoPedido()) {
            titulos.addAll(i.getTitulos());
        }
        return titulos;
    }

    /**
     * Any ExceptionBase from the accounting component becomes
     * ExceptionParametrizacaoCtbModFiscalNotFound carrying the formatted message.
     */
    private void setDadosContabeis(ItemNotaFiscalPropria i, NotaFiscalPropria no, Cfop cfop) throws ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionInvalidData {
        try {
            SCompToolsContabilNotaPropria comp = Context.get(SCompToolsContabilNotaPropria.class);
            comp.atualizarPlanosContaNF(i, no);
        } catch (ExceptionBase ex) {
            logger.error(ex);
            throw new ExceptionParametrizacaoCtbModFiscalNotFound(ex.getFormattedMessage());
        }
    }

    /**
     * For each order payment record of NFe type code 15, moves the order's own title objects, not
     * copies, into a new note payment record. Emission and competence become the date passed in,
     * which is the note emission date; due dates shift by difDias and the titles are marked
     * REALIZADO. Other records are ignored, and the moved records replace the note's payment
     * records. Example: a gap of 2 moves a due date from the 10th to the 12th, and a negative gap
     * moves it earlier.
     */
    private void recalcularTitulosGeracao(Pedido p, int difDias, Date dataBase, NotaFiscalPropria vo) {
        List pagsNfe = new ArrayList();
        for (InfPagamentoPedido infPagPed : p.getInfPagamentoPedido()) {
            if (infPagPed.getTipoPagamentoNFe().getCodigo().equals("15")) {
                InfPagamentoNfPropria infPagNF = new InfPagamentoNfPropria();
                List aux = new ArrayList();
                for (Titulo titulo : infPagPed.getTitulos()) {
                    titulo.setDataEmissao(dataBase);
                    titulo.setDataCompetencia(dataBase);
                    titulo.setDataVencimento(ToolDate.nextDays(titulo.getDataVencimento(), difDias));
                    titulo.setDataVencimentoBase(titulo.getDataVencimento());
                    titulo.setProvisao(EnumConstTituloProvReal.REALIZADO.getValue());
                    aux.add(titulo);
                    titulo.setInfPagamentoNfPropria(infPagNF);
                }
                infPagNF.setCondicoesPagamento(infPagPed.getCondicoesPagamento());
                infPagNF.setParcelas(infPagPed.getParcelas());
                infPagNF.setMeioPagamento(infPagPed.getMeioPagamento());
                infPagNF.setTipoPagamentoNFe(infPagPed.getTipoPagamentoNFe());
                infPagNF.setNrAutorizacao(infPagPed.getNrAutorizacao());
                infPagNF.setTipoIntegracao(infPagPed.getTipoIntegracao());
                infPagNF.setCredenciadoraCreditoDebito(infPagPed.getCredenciadoraCreditoDebito());
                infPagNF.setBandeiraCartaoNFe(infPagPed.getBandeiraCartaoNFe());
                infPagNF.setNaoGerarComissao(infPagPed.getNaoGerarComissao());
                infPagNF.setValor(infPagPed.getValor());
                infPagNF.setNotaFiscalPropria(vo);
                infPagNF.getMeioPagamento();
                // Same payment-method fallback chain as in atualizarValoresTitulos: order
                // condition, financial options, then the order's own method.
                if (infPagNF.getMeioPagamento() == null) {
                    if ((p.getCondicoesPagamento() != null) && (p.getCondicoesPagamento().getMeioPagamento() != null)) {
                        infPagNF.setMeioPagamento(p.getCondicoesPagamento().getMeioPagamento());
                    } else {
                        if (StaticObjects.getOpcaoFinanceira().getMeioPagamento() != null) {
                            infPagNF.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
                        } else {
                            infPagNF.setMeioPagamento(p.getMeioPagamento());
                        }
                    }
                    if (infPagNF.getMeioPagamento() != null) {
                        infPagNF.setTipoPagamentoNFe(infPagNF.getMeioPagamento().getTipoPagamentoNFe());
                    }
                }
                infPagNF.setTitulos(aux);
                pagsNfe.add(infPagNF);
            }

        }
        vo.setInfPagamentoNfPropria(pagsNfe);

    }

    /**
     * The foreign value is the title value divided by the quote, so 520.00 at a quote of 5.20
     * gives 100.00; titles without a quote keep their foreign value unchanged.
     */
    private void calcularValorOutraMoeda(Titulo tit) {
        //Verifica se possui cotacao de moeda
        if (!ToolMethods.isEquals(tit.getCotacaoMoeda(), null)) {
            Double valorCotacaoMoeda = tit.getCotacaoMoeda().getValor();

            Double valorReais = tit.getValor();

            Double valorOutraMoeda = valorReais / valorCotacaoMoeda;

            tit.setValorOutraMoeda(valorOutraMoeda);
        }
    }

    /**
     * Applies a client product-naming parameter to one item. The first parameter line for the
     * item's product that has a unit replaces the item's unit and conversion factor. The converted
     * quantity and value then fill the commercial and/or tributable fields as flagged. Returns
     * true only if at least one of those flags was 1.
     */
    private Boolean recalcularValoresItensConversaoOpcoesFaturamentoCliente(ParamNomeclaturaProdutoXML p,
            ItemNotaFiscalPropria itemNotaPropria) {
        Boolean achouTrib = false;
        for (ItemParamNomeclaturaProdutoXML itemParam : p.getItens()) {
            if (ToolMethods.isEquals(itemParam.getProduto(), itemNotaPropria.getProduto())) {
                // Lines for the product without a unit are skipped and the search goes on; a line
                // with a unit ends the search even if no flag applies, after the item's unit and
                // factor have been changed.
                if (itemParam.getUnidadeMedida() != null) {
                    itemNotaPropria.setUnidadeMedida(itemParam.getUnidadeMedida());
                    itemNotaPropria.setFatorConversao(itemParam.getFatorConversao());
                    // The quantity is rounded to 4 places, or to a whole number for non-fractional
                    // products, and the value to 6. Example: 10 units at 5.00 with factor 12 give
                    // a quantity of 120 and a value of 5.00 / 120 × 10 = 0.416667.
                    Double qtde = ToolFormatter.arrredondarNumero(itemNotaPropria.getQuantidadeTotal() * itemNotaPropria.getFatorConversao(), 4);
                    if ((itemNotaPropria.getProduto().getQtdeNaoFracionada() != null) && (itemNotaPropria.getProduto().getQtdeNaoFracionada().equals((short) 1))) {
                        qtde = mentorcore.tools.ContatoFormatUtil.arrredondarNumero(qtde, 0);
                    }
                    Double valor = 0.0;
                    if (qtde > 0) {
                        valor = ToolFormatter.arrredondarNumero((itemNotaPropria.getValorUnitario() / qtde) * itemNotaPropria.getQuantidadeTotal(), 6);
                    }
                    if (ToolMethods.isEquals(itemParam.getUtilizaConversaoQtdeComercial(), (short) 1)) {
                        itemNotaPropria.setQuantidadeTotalCom(qtde);
                        itemNotaPropria.setValorUnitarioCom(valor);
                        itemNotaPropria.setUnidadeMedidaCom(itemParam.getUnidadeMedida());
                        achouTrib = true;
                    }
                    if (ToolMethods.isEquals(itemParam.getUtilizaConversaoQtdeTributada(), (short) 1)) {
                        itemNotaPropria.setQuantidadeTotalTrib(qtde);
                        itemNotaPropria.setValorUnitarioTrib(valor);
                        itemNotaPropria.setUnidadeMedidaTrib(itemParam.getUnidadeMedida());
                        achouTrib = true;
                    }
                    break;
                }
            }
        }
        return achouTrib;
    }

    /**
     * Fills tributable unit, quantity and value. With client billing options present, the
     * parameter set for this note's client is applied, or the first set in the list when
     * aplicarTodoCliente is 1. If nothing applied and the item's unit differs from the product's,
     * the tributable quantity is quantity times factor with a matching value. Example: 2 boxes at
     * 60.00 with factor 12 give 24 units at 5.000000. Items in the product's own unit are left
     * unchanged here.
     */
    private void setUnidadeQtdeValorTributavel(ItemNotaFiscalPropria vo) {
        OpcoesFaturamentoCliente opFatCliente = StaticObjects.getOpcoesFaturamentoCliente();
        Boolean achouTrib = false;
        if (opFatCliente != null) {
            if (!ToolMethods.isEquals(opFatCliente.getAplicarTodoCliente(), (short) 1)) {
                for (ParamNomeclaturaProdutoXML p : opFatCliente.getProdutos()) {
                    if (vo.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().equals(p.getCliente())) {
                        achouTrib = recalcularValoresItensConversaoOpcoesFaturamentoCliente(p, vo);
                        break;
                    }
                }
            } else {
                // With aplicarTodoCliente 1 the first parameter set serves every client, so the
                // list must not be empty.
                ParamNomeclaturaProdutoXML p = opFatCliente.getProdutos().get(0);
                achouTrib = recalcularValoresItensConversaoOpcoesFaturamentoCliente(p, vo);
            }

        }
        if (!achouTrib) {
            if (!vo.getUnidadeMedida().equals(vo.getProduto().getUnidadeMedida())) {
                if (vo.getUnidadeMedida() != null) {
                    Double qtdeTrib = mentorcore.tools.ContatoFormatUtil.arrredondarNumero(vo.getQuantidadeTotal() * vo.getFatorConversao(), 4);
                    if ((vo.getProduto().getQtdeNaoFracionada() != null) && (vo.getProduto().getQtdeNaoFracionada().equals((short) 1))) {
                        qtdeTrib = mentorcore.tools.ContatoFormatUtil.arrredondarNumero(qtdeTrib, 0);
                    }
                    Double valorTrib = mentorcore.tools.ContatoFormatUtil.arrredondarNumero((vo.getValorUnitario() / qtdeTrib) * vo.getQuantidadeTotal(), 6);
                    vo.setQuantidadeTotalTrib(qtdeTrib);
                    vo.setValorUnitarioTrib(valorTrib);
                    vo.setUnidadeMedidaTrib(vo.getUnidadeMedida());
                } else {
                    vo.setQuantidadeTotalTrib(0.0);
                    vo.setValorUnitarioTrib(0.0);
                }
            }
        }
    }

    /**
     * Adds a payment record for what the existing records do not cover, namely the items' book
     * totals minus the values already recorded. Example: items totalling 500.00 and an existing
     * 200.00 record give a 300.00 record. A payment method with NFe type code 99 is required;
     * without it billing fails.
     */
    private void setInfPagamentoNFPropriaOutros(NotaFiscalPropria vo) throws ExceptionService {
        Double valorTotal = 0.0;
        for (InfPagamentoNfPropria obj : vo.getInfPagamentoNfPropria()) {
            valorTotal -= obj.getValor();
        }
        for (ItemNotaFiscalPropria item : vo.getItensNotaPropria()) {
            valorTotal = valorTotal + item.getItemNotaLivroFiscal().getValorTotal();
        }

        InfPagamentoNfPropria i = new InfPagamentoNfPropria();
        i.setValor(valorTotal);
        i.setNotaFiscalPropria(vo);
        MeioPagamento meioPagamento = findMeioPagamentoOutros();
        if (meioPagamento != null) {
            i.setMeioPagamento(meioPagamento);
            i.setTipoPagamentoNFe(meioPagamento.getTipoPagamentoNFe());
            vo.getInfPagamentoNfPropria().add(i);
        } else {
            throw new ExceptionService("Primeiro, cadastre um Meio de Pagamento com o Tipo de Pagamento: 99-Outros");
        }
    }

    /**
     * Unique search for the payment method with NFe type code 99; null when none is registered.
     */
    private MeioPagamento findMeioPagamentoOutros() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(
                DAOFactory.getInstance().getDAOMeioPagamento().getVOClass());
        b.and().equal("tipoPagamentoNFe.codigo", "99");
        MeioPagamento meioPagamento = (MeioPagamento) Service.executeSearchUniqueResult(b);
        return meioPagamento;
    }

    private List<GradeItemNotaFiscalPropria> setItemGrades(List<GradeItemNotaFiscalPropria> grades, ItemNotaFiscalPropria vo) {
        for (GradeItemNotaFiscalPropria grade : grades) {
            grade.setItemNotaFiscalPropria(vo);
        }
        return grades;
    }

    /**
     * Defines grades for a pre-billing item from its order item, with no shipment, today's date
     * and the item's stock centre; ExceptionInvalidState becomes ExceptionService with the cause
     * kept.
     */
    private List<GradeItemNotaFiscalPropria> getGradesItemNotaParcial(ItemNotaFiscalPropria vo,
            OpcoesFaturamento opcoesFaturamento, Pedido p, PreFaturamentoPedItem preItem) throws ExceptionService {
        try {
            CompNotaPropriaEstoqueGrades comp = (CompNotaPropriaEstoqueGrades) Context.get(CompNotaPropriaEstoqueGrades.class);
            List<GradeItemNotaFiscalPropria> grades = comp.defineGrades(new Date(), p, null, preItem.getItemPedido(), opcoesFaturamento, vo.getCentroEstoque());
            return setItemGrades(grades, vo);
        } catch (ExceptionInvalidState ex) {
            logger.error(ex);
            throw new ExceptionService(ex.getFormattedMessage(), ex);
        }
    }

    /**
     * Same as getGradesItemNotaParcial but passes the shipment, which is null when the whole order
     * is billed.
     */
    private List<GradeItemNotaFiscalPropria> getGradesItemNotaPed(ItemNotaFiscalPropria vo,
            ItemPedido itemPedido,
            OpcoesFaturamento opcoesFaturamento, Pedido p, Expedicao expedicao) throws ExceptionService {
        try {
            CompNotaPropriaEstoqueGrades comp = (CompNotaPropriaEstoqueGrades) Context.get(CompNotaPropriaEstoqueGrades.class);
            List<GradeItemNotaFiscalPropria> grades = comp.defineGrades(new Date(), p, expedicao, itemPedido, opcoesFaturamento, vo.getCentroEstoque());
            return setItemGrades(grades, vo);
        } catch (ExceptionInvalidState ex) {
            logger.error(ex);
            throw new ExceptionService(ex.getFormattedMessage(), ex);
        }
    }

    /**
     * Replaces the note's observation list with one observation per order observation, copying
     * content and billing observation. The order's list is copied first, so it must not be null.
     */
    private void addObsPedido(NotaFiscalPropria vo, Pedido p) {
        List<ObservacaoPedidoFaturamento> obsPedido = new ArrayList<>(p.getObservacoes());
        List<ObservacaoNotaPropria> toAdd = new ArrayList<>();
        for (ObservacaoPedidoFaturamento o : obsPedido) {
            ObservacaoPedidoFaturamento ob = o;
            ObservacaoNotaPropria os = new ObservacaoNotaPropria();
            os.setConteudo(ob.getObservacao());
            os.setObsFaturamento(ob.getObservacaoFaturamento());
            os.setNotaFiscalPropria(vo);
            toAdd.add(os);
        }
        vo.setObservacaoNota(toAdd);
    }

    /**
     * An explicit parameter wins. Otherwise null is returned when the reform-data option is not
     * affirmative. When it is affirmative, the CBS/IBS service looks one up for today's date, the
     * company, billing unit and product, the nature's document model, the fiscal model and the
     * presence indicator.
     */
    private ParamTribCbsIbsClass getParamTrib(Produto produto, ModeloFiscal modeloFiscal, Empresa empresa, NaturezaOperacao naturezaOperacao, ParamTribCbsIbsClass param, UnidadeFatCliente unidadeFatCliente, Short indicadorPresenca) throws ExceptionInvalidData {
        if (param != null) {
            return param;
        }
        if (!ToolMethods.isAffirmative(StaticObjects.getOpcoesFaturamento().getInformarDadosReformaTributaria())) {
            return null;
        }
        return Context.get(ServiceParamTribCbsIbsImpl.class).getParametrizacaoNFe(new Date(), empresa, unidadeFatCliente, produto, EnumConstModDocFiscal.get(naturezaOperacao.getModeloDocFiscal().getCodigo()), modeloFiscal, EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(indicadorPresenca));
    }

    /**
     * One authorised-download entry per CNPJ/CPF configured in the billing options, each linked to
     * the note; with none configured the list is empty.
     */
    private List getAutDownloadXML(NotaFiscalPropria n) {
        List ret = new ArrayList();
        List<OpcoesFatNFeAutDownXML> op = StaticObjects.getOpcoesFaturamento().getOpcoesFatNFeDownXML();
        for (OpcoesFatNFeAutDownXML opcoesFatMDFeAutDownXML : op) {
            NFeAutDownloadXML m = new NFeAutDownloadXML();
            m.setCnpjCPF(opcoesFatMDFeAutDownXML.getCnpjCPF());
            m.setNotaFiscalPropria(n);
            ret.add(m);
        }
        return ret;
    }

}
