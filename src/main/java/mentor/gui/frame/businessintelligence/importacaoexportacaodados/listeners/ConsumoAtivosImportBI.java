/*
 * Turns spreadsheet rows, each a Map of cell values, into ConsumoAtivo records and hands each one
 * to HelperConsumoAtivo for saving. onSave calls getConsumoAtivo, which checks each row, finds the
 * equipment and either reuses or creates a header for it, and then calls importItens to add one
 * item with one grade entry. The three parameters from getParametrosImportacao set how the
 * product, the equipment and the unit price are looked up, and they are compared as strings
 * against the constants below. Maintenance options are cached in a field on first use, so every
 * row priced by this instance uses the same options.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoPrecoConsumo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.consumoativo.HelperConsumoAtivo;
import com.touchcomp.basementorservice.service.impl.consumoativo.ServiceConsumoAtivoImpl;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaPrecosImpl;
import com.touchcomp.basementorservice.service.impl.unidadefatfornecedor.ServiceUnidadeFatFornecedorImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ConsumoAtivosImportBI extends ImportacaoBIListener {

    /**
     * Keys under which the import parameters are stored. getParametroImportacao looks them up
     * again by these keys while rows are built.
     */
    private final String IMPORTAR_ID_PROD_COD_AUX = "importarIDCodAuxProd";
    private final String IMPORTAR_ID_COD_PLACA_ATIVO = "importarIDCodPlacaAtivo";
    private final String IMPORTAR_VALOR_PLANILHA = "importarValorPlanilha";

    /**
     * Product lookup modes, compared with the parameter's string value in getProduto. Any other
     * value raises ExceptionImportacaoBI.
     */
    private final String PRODUTO_COD_AUX = "1";
    private final String PRODUTO_ID_PROD = "0";

    /**
     * Equipment lookup modes for findEquipamento: "0" searches by placa, "1" by codigo and "2" by
     * primary key. Any other value is rejected there.
     */
    private final String ATIVO_PLACA = "0";
    private final String ATIVO_CODIGO = "1";
    private final String ATIVO_ID = "2";

    /**
     * With "1" the unit price comes from the spreadsheet. Any other value sends the price lookup
     * through findValorProdutoInterno.
     */
    private final String VALOR_IMP_VALOR = "1";
    private final String VALOR_PESQ_VALOR = "0";

    private static final TLogger logger = TLogger.get(ConsumoAtivosImportBI.class);
    /**
     * Filled once by getOpcoesManutencao and never cleared, so later calls get the options of the
     * first empresa queried.
     */
    private OpcoesManutencEquip opcoesManutenc;

    /**
     * Both services are taken from the Spring context once, when the listener is constructed, and
     * are reused for every row.
     */
    private final ServiceUnidadeFatFornecedorImpl serviceUnidadeFatFornecedorImpl = (ServiceUnidadeFatFornecedorImpl) Context.get(ServiceUnidadeFatFornecedorImpl.class);
    private final ServiceLoteFabricacaoImpl serviceLoteFabricacaoImpl = (ServiceLoteFabricacaoImpl) Context.get(ServiceLoteFabricacaoImpl.class);

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        // Only prints a message. Every row check happens while onSave builds the records.
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            // Every row is turned into a record before the first helper save, so a row that fails
            // a check stops the import before any save call.
            List<ConsumoAtivo> consumos = getConsumoAtivo(objects, parametros, empresa);
            for (ConsumoAtivo consumo : consumos) {
                ((HelperConsumoAtivo) Context.get(HelperConsumoAtivo.class)).onSave(consumo);
            }
        } catch (ExceptionParamCtbRequisicao | ExceptionService | ProdutoSemTabPrecoException ex) {
            // The three checked failures are logged and rethrown as ExceptionImportacaoBI with the
            // same message and the original as cause.
            logger.error(ex.getClass(), ex);
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        // Three required integer parameters, defaulting to product by id ("0"), equipment by placa
        // ("0") and unit price from the sheet ("1").
        List params = new ArrayList();
        ParametroImportacao p = new ParametroImportacao();
        p.setDescricao("Importar por Id. produto(0) ou codigo auxiliar(1)");
        p.setKey(IMPORTAR_ID_PROD_COD_AUX);
        p.setValor(PRODUTO_ID_PROD);
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Integer.class);
        params.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Importar por placa(0), codigo (2), identificador(3)");
        p.setKey(IMPORTAR_ID_COD_PLACA_ATIVO);
        p.setValor(ATIVO_PLACA);
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Integer.class);
        params.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Importar Valor planilha");
        p.setKey(IMPORTAR_VALOR_PLANILHA);
        p.setValor(VALOR_IMP_VALOR);
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Integer.class);
        params.add(p);

        return params;
    }

    @Override
    public String toString() {
        return "Consumo de ativos";
    }

    private Produto getProdutoCodAux(String codAuxProdFormulado) throws ExceptionService {
        // Unique-result search on the codigoAuxiliar field. A product that is not found comes back
        // as null and is rejected in importItens.
        return (Produto) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getProdutoDAO(), "codigoAuxiliar", codAuxProdFormulado, 0);
    }

    /**
     * Sends the same findPrimeiraGradeCor request as getGradeCor.
     */
    private GradeCor firstGradeCor(Produto prod) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", prod);
        return (GradeCor) ServiceFactory.getServiceGradeCor().execute(cq, "findPrimeiraGradeCor");
    }

    private Produto getProdutoId(Long idProdutoFormulado) throws ExceptionService {
        return (Produto) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getProdutoDAO(), "identificador", idProdutoFormulado, 0);
    }

    /**
     * The three parameters are read once, before the loop. Rows are then handled in sheet order,
     * and rows that share equipment, consumption date and odometer are merged into a single
     * header.
     */
    private List<ConsumoAtivo> getConsumoAtivo(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionService, ExceptionImportacaoBI, ProdutoSemTabPrecoException {
        List<ConsumoAtivo> consumos = new LinkedList<>();

        ParametroImportacao tipoPesqAtivo = getParametroImportacao(parametros, IMPORTAR_ID_COD_PLACA_ATIVO);
        ParametroImportacao tipoPesqProduto = getParametroImportacao(parametros, IMPORTAR_ID_PROD_COD_AUX);
        ParametroImportacao tipoValorUnitario = getParametroImportacao(parametros, IMPORTAR_VALOR_PLANILHA);

        for (Object o : objects) {
            Map h = (Map) o;
            String dataCons = (String) h.get("DATA_CONSUMO");
            String dataMov = (String) h.get("DATA_MOVIMENTACAO");
            String placaIdCodAtivo = (String) h.get("PLACA_COD_ATIVO");
            String observacao = (String) h.get("OBSERVACAO");
            Object docOrigemAux = h.get("DOC_ORIGEM");
            String cpfCnpjSol = (String) h.get("CPF_CNPJ_SOLICITANTE");
            Object hodometroAux = h.get("HODOMETRO");
            Integer excelRow = (Integer) h.get("EXCEL_ROW");

            // Only a numeric (Double) cell is used. Text or a missing cell becomes 0.0, so the
            // header always gets a document number. For example, "ABC" ends up as nrDocOrigem 0.
            Double docOrigem = 0.0;
            if ((null != docOrigemAux) && (docOrigemAux instanceof Double)) {
                docOrigem = (Double) docOrigemAux;
            } else {
                docOrigem = 0.0;
            }

            // A missing or non-numeric odometer becomes 0.0, so all such rows for the same
            // equipment and date fall into one header.
            Double hodometro = 0.0;
            if ((null != hodometroAux) && (hodometroAux instanceof Double)) {
                hodometro = (Double) hodometroAux;
            } else {
                hodometro = 0.0;
            }

            // Both dates are required. They are parsed with DateUtil.strToDate only after the
            // equipment is found.
            if (dataCons == null) {
                throw new ExceptionImportacaoBI("Data de consumo não informada na planilha. Linha: " + excelRow);
            }
            if (dataMov == null) {
                throw new ExceptionImportacaoBI("Data de movimento não informada na planilha. Linha: " + excelRow);
            }
            //ativo
            if ((placaIdCodAtivo == null) || (placaIdCodAtivo.trim().length() == 0)) {
                throw new ExceptionImportacaoBI("Placa/Identificador/Codigo do ativo não informado na planilha. Linha: " + excelRow);
            } else {
                // Every space is removed before the lookup, so "ABC 1234" is searched as
                // "ABC1234".
                placaIdCodAtivo = placaIdCodAtivo.replaceAll(" ", "");
                Equipamento equi = findEquipamento(tipoPesqAtivo, placaIdCodAtivo);
                if (equi == null) {
                    throw new ExceptionImportacaoBI("Equipamento não cadastrado " + placaIdCodAtivo + ". Linha: " + excelRow);
                }
                //------ Consumo atual ----------------/
                ConsumoAtivo current = getConsumoAtivo(consumos, equi, DateUtil.strToDate(dataCons), DateUtil.strToDate(dataMov), observacao, docOrigem, hodometro, empresa, cpfCnpjSol);
                // Adds this row's item to the header that was found or just created.
                importItens(h, tipoPesqProduto, current, tipoValorUnitario);
            }
        }
        // Headers come back in the order in which their first row appeared.
        return consumos;
    }

    private NaturezaRequisicao getNaturezaRequisicao(Long idNaturezaRequisicao) throws ExceptionService {
        return (NaturezaRequisicao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAONaturezaRequisicao(), idNaturezaRequisicao);
    }

    private Equipamento findEquipamento(ParametroImportacao tipoPesqAtivo, String placaIdCodAtivo) throws ExceptionImportacaoBI, ExceptionService {
        // A primary-key search ("2") parses the text with new Long, so a non-numeric value fails
        // with NumberFormatException. A placa search goes through the equipment service's
        // findByPlaca command.
        if (tipoPesqAtivo.getValor().equals(ATIVO_CODIGO)) {
            return (Equipamento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOEquipamento(), "codigo", placaIdCodAtivo, 0);
        } else if (tipoPesqAtivo.getValor().equals(ATIVO_ID)) {
            return (Equipamento) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOEquipamento(), new Long(placaIdCodAtivo));
        } else if (tipoPesqAtivo.getValor().equals(ATIVO_PLACA)) {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("placa", placaIdCodAtivo);
            return (Equipamento) ServiceFactory.getEquipamentoService().execute(cq, "findByPlaca");
        } else {
            throw new ExceptionImportacaoBI("Parametro invalido para pesquisa do ativo.");
        }
    }

    private ConsumoAtivo getConsumoAtivo(List<ConsumoAtivo> consumos, Equipamento equi, Date dataCons, Date dataMov, String observacao, Double docOrigem, Double hodometro, Empresa emp, String cpfCNPJSol) throws ExceptionService {
        // Linear search for an existing header with the same equipment, the same consumption date
        // and an equal odometer. For example, two rows for one vehicle on the same day with
        // odometer 1500.0 share a header, while 1500.0 and 1620.0 give two headers. On a match,
        // the movement date, observation, document and requester of the later row are ignored.
        ConsumoAtivo cons = null;
        for (ConsumoAtivo aux : consumos) {
            if (equi.equals(aux.getEquipamento())
                    && aux.getDataConsumo().equals(dataCons)
                    && ((hodometro == null && aux.getHodometro() == null) || (hodometro != null && hodometro.equals(aux.getHodometro())))) {
                cons = aux;
                break;
            }
        }
        if (cons == null) {
            cons = new ConsumoAtivo();
            // dataCadastro is set to the time of the import, and setGradesConsumo copies this
            // value into every grade entry.
            cons.setDataCadastro(new Date());
            cons.setDataConsumo(dataCons);
            cons.setDataMovimentacao(dataMov);
            cons.setEmpresa(emp);
            cons.setEquipamento(equi);
            cons.setHodometro(hodometro);
            // longValue drops the fraction, so 123.9 is stored as 123.
            if (docOrigem != null) {
                cons.setNrDocOrigem(docOrigem.longValue());
            }
            // The previous odometer is asked from ServiceConsumoAtivoImpl by equipment code, once
            // for each new header.
            cons.setHodometroAnterior(getUltimoHodometro(equi));
            cons.setObservacao(observacao);
            cons.setSolicitante(getSolicitante(cpfCNPJSol));
            consumos.add(cons);
        }
        return cons;
    }

    private Pessoa getSolicitante(String cpfCNPJSol) throws ExceptionService {
        // A blank or missing document leaves the header without a requester. Otherwise the person
        // service looks it up with findPessoaPorCnpjAtivo.
        if (cpfCNPJSol != null && cpfCNPJSol.trim().length() != 0) {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("cnpj", cpfCNPJSol);
            return (Pessoa) ServiceFactory.getPessoaService().execute(cq, "findPessoaPorCnpjAtivo");
        }
        return null;
    }

    private void importItens(Map h, ParametroImportacao tipoPesqProduto, ConsumoAtivo consumo, ParametroImportacao tipoPesqValor) throws ExceptionService, ExceptionImportacaoBI, ProdutoSemTabPrecoException {
        // An empty cell is read as null. Any other value is cast to Double.
        Double internoExterno = (h.get("INTERNO_EXTERNO") == null) || h.get("INTERNO_EXTERNO").toString().isEmpty() ? null : (Double) h.get("INTERNO_EXTERNO");
        Double valorUnitario = (Double) h.get("VALOR_UNITARIO"); // opcional
        Double valorDesconto = (Double) h.get("VALOR_DESCONTO"); // opcional
        String codCentroCusto = (String) h.get("COD_CENTRO_CUSTO");
        Double idCentroEstoque = (Double) h.get("ID_CENTRO_ESTOQUE");
        String codProduto = (String) h.get("COD_PRODUTO");
        Double idNatRequisicao = (Double) h.get("ID_NAT_REQUISICAO");
        Double quantidade = (Double) h.get("QUANTIDADE");
        String cnpjCPFFornecedor = (String) h.get("CNPJ_CPF_FORNECEDOR");
        String loteFabricacao = (String) h.get("LOTE_FABRICACAO");
        Integer excelRow = (Integer) h.get("EXCEL_ROW");

        // Missing numeric cells become 0.0, so a missing quantity is rejected by the
        // positive-quantity check below.
        valorUnitario = (valorUnitario == null) ? 0.0 : valorUnitario.doubleValue();
        valorDesconto = (valorDesconto == null) ? 0.0 : valorDesconto.doubleValue();
        quantidade = (quantidade == null) ? 0.0 : quantidade.doubleValue();
        internoExterno = (internoExterno == null) ? 0.0 : internoExterno.doubleValue();

        if (internoExterno == null) {
            throw new ExceptionImportacaoBI("Tipo de consumo não informado na planilha. Linha: " + excelRow);
        }
        if ((codCentroCusto == null) || (codCentroCusto.trim().length() <= 0)) {
            throw new ExceptionImportacaoBI("Código centro de custo não informado na planilha. Linha: " + excelRow);
        }
        // The quantity must be greater than zero. For example, 0.0 or -2.0 stops the import and
        // reports the sheet row.
        if (quantidade == null || quantidade <= 0L) {
            throw new ExceptionImportacaoBI("Quantidade não informado na planilha. Linha: " + excelRow);
        }
        // An internal consumption needs a stock centre id and a requisition nature id above zero.
        // An external one needs a positive unit value and a supplier document. Both checks apply
        // whichever price source the parameter picks.
        if (ToolMethods.isEquals(internoExterno.shortValue(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue())) {
            if (idCentroEstoque == null || idCentroEstoque <= 0L) {
                throw new ExceptionImportacaoBI("Centro de estoque não informado na planilha. Linha: " + excelRow);
            }
            if (idNatRequisicao == null || idNatRequisicao <= 0L) {
                throw new ExceptionImportacaoBI("Natureza da Requisição não informado na planilha. Linha: " + excelRow);
            }
        } else if (ToolMethods.isEquals(internoExterno.shortValue(), EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue())) {
            if (valorUnitario == null || valorUnitario <= 0L) {
                throw new ExceptionImportacaoBI("Valor unitario não informado na planilha. Linha: " + excelRow);
            }
            if (valorDesconto == null) {
                throw new ExceptionImportacaoBI("Valor desconto não informado na planilha. Linha: " + excelRow);
            }
            if (cnpjCPFFornecedor == null || cnpjCPFFornecedor.trim().length() <= 0) {
                throw new ExceptionImportacaoBI("CNPJ/CPF fornecedor não informado na planilha. Linha: " + excelRow);
            }
        }

        // The item is linked to its header before the lookups, because the price lookup later
        // reads the consumption date and empresa through that link.
        ItemConsumoAtivo item = new ItemConsumoAtivo();
        item.setCentroCusto(getCentroCusto(codCentroCusto));
        item.setConsumoAtivo(consumo);
        // The product is required. How it is searched depends on the product lookup parameter.
        item.setProduto(getProduto(tipoPesqProduto, codProduto));
        if (item.getProduto() == null) {
            throw new ExceptionImportacaoBI("Produto não cadastrado " + codProduto + ". Linha: " + excelRow);
        }
        // The supplier unit is optional. When set, it is passed to the table-price lookup.
        item.setUnidadeFatFornecedor(getUnidadeFatFornecedor(cnpjCPFFornecedor));

        // With "1" the sheet value is used as it is. Otherwise the price comes from average cost
        // or from the price table.
        if (tipoPesqValor.getValor().equals(VALOR_IMP_VALOR)) {
            item.setValorUnitario(valorUnitario);
        } else {
            // o centro de estoque do item ainda nao foi definido neste ponto
            CentroEstoque centroPreco = idCentroEstoque != null ? getCentroEstoque(idCentroEstoque) : null;
            // The centre comes straight from the row id, because the item's own stock centre is
            // set only further down. A missing id gives null, which the average-cost lookup treats
            // as own stock.
            item.setValorUnitario(findValorProdutoInterno(item.getProduto(), item.getConsumoAtivo().getDataConsumo(), centroPreco, item.getConsumoAtivo().getEmpresa(), item.getUnidadeFatFornecedor(), excelRow));
        }

        // A lookup that returns null becomes 0.0, so the total below can always be computed.
        if (item.getValorUnitario() == null) {
            item.setValorUnitario(0.0);
        }

        // The type code is truncated with shortValue, so 1.0 matches a code of 1. A value that
        // matches neither type stops the import with the invalid-type message.
        if (ToolMethods.isEquals(internoExterno.shortValue(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue())) {
            item.setMovInterno(EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue());
            item.setCentroEstoque(getCentroEstoque(idCentroEstoque));
        } else {
            if (ToolMethods.isEquals(internoExterno.shortValue(), EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue())) {
                item.setMovInterno(EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue());
                item.setValorDesconto(valorDesconto);
            } else {
                throw new ExceptionImportacaoBI("Tipo de consumo interno/externo invalido " + internoExterno);
            }
        }

        // The requisition nature is set whenever its id is positive, for external items as well as
        // internal ones.
        if ((idNatRequisicao != null) && (idNatRequisicao > 0L)) {
            item.setNaturezaRequisicao(getNaturezaRequisicao(idNatRequisicao.longValue()));
        }
        item.setQuantidadeTotal(quantidade);
        // Total = unit price × quantity − discount. For example, 12.5 × 4 − 5.0 = 45.0. The
        // discount is stored only on external items but is subtracted for both types.
        item.setValorTotal(((item.getValorUnitario() * quantidade) - valorDesconto));

        consumo.getItemConsumoAtivo().add(item);
        // Each item gets exactly one grade entry, which carries the item's full quantity.
        setGradesConsumo(item, quantidade, loteFabricacao);
    }

    private CentroCusto getCentroCusto(String codCentroCusto) throws ExceptionService {
        // Unique-result search on the codigo field. The result is not checked for null here.
        return (CentroCusto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(), "codigo", codCentroCusto, 0);
    }

    private CentroEstoque getCentroEstoque(Double idCentroEstoque) throws ExceptionService {
        // The numeric cell is truncated to a Long key, so 7.0 becomes 7.
        return (CentroEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCentroEstoque(), Long.valueOf(idCentroEstoque.longValue()));
    }

    private Produto getProduto(ParametroImportacao tipoPesqProduto, String codProduto) throws ExceptionService, ExceptionImportacaoBI {
        // Id mode ("0") parses the text with new Long, so "15" finds product 15, and text that is
        // not an integer fails with NumberFormatException.
        if (tipoPesqProduto.getValor().equals(PRODUTO_COD_AUX)) {
            return getProdutoCodAux(codProduto);
        } else if (tipoPesqProduto.getValor().equals(PRODUTO_ID_PROD)) {
            return getProdutoId(new Long(codProduto));
        }
        throw new ExceptionImportacaoBI("Tipo de pesquisa produto invalido " + tipoPesqProduto.getValor());
    }

    private UnidadeFatFornecedor getUnidadeFatFornecedor(String cnpjCPFFornecedor) throws ExceptionService {
        if ((cnpjCPFFornecedor == null) || (cnpjCPFFornecedor.trim().length() == 0)) {
            return null;
        }
        // Blank documents were turned into null above. Otherwise the service returns the first
        // active unit for the document.
        return serviceUnidadeFatFornecedorImpl.getFirstByCnpjCPFAtivo(cnpjCPFFornecedor);
    }

    private Double getUltimoHodometro(Equipamento equipamento) throws ExceptionService {
        // The service is fetched from the context on every call, that is once for each new header.
        ServiceConsumoAtivoImpl service = (ServiceConsumoAtivoImpl) Context.get(ServiceConsumoAtivoImpl.class);
        return service.getUltimoHodometro(equipamento.getCodigo());
    }

    private void setGradesConsumo(ItemConsumoAtivo item, Double quantidade, String loteFabricacao) throws ExceptionService, ExceptionImportacaoBI {
        // The grade entry copies the registration date and empresa from the header through the
        // item, and uses the product's first grade/colour.
        GradeItemConsumoAtivo gi = new GradeItemConsumoAtivo();
        gi.setItemConsumoAtivo(item);
        gi.setDataCadastro(gi.getItemConsumoAtivo().getConsumoAtivo().getDataCadastro());
        gi.setEmpresa(gi.getItemConsumoAtivo().getConsumoAtivo().getEmpresa());
        gi.setGradeCor(getGradeCor(item.getProduto()));
        gi.setQuantidade(quantidade);
        gi.setLoteFabricacao(getLoteFabricacao(item.getProduto(), loteFabricacao));
        item.getGradeItemConsumoAtivo().add(gi);
    }

    private GradeCor getGradeCor(Produto produto) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", produto);
        return (GradeCor) ServiceFactory.getServiceGradeCor().execute(cq, "findPrimeiraGradeCor");
    }

    private LoteFabricacao getLoteFabricacao(Produto produto, String loteFabricacao) throws ExceptionImportacaoBI, ExceptionService {
        // A product with loteUnico = 1 uses a single lot, found or created by the service, and
        // ignores the sheet value. Any other product needs a lot name that already exists.
        if ((produto.getLoteUnico() != null) && (produto.getLoteUnico().shortValue() == (short) 1)) {
            return serviceLoteFabricacaoImpl.findOrCreateLoteUnico(produto);
        }
        if ((loteFabricacao == null) || (loteFabricacao.trim().length() == 0)) {
            throw new ExceptionImportacaoBI(produto.getNome() + "O produto está marcado para lote não unico e o lote não foi informado na planilha.");
        }
        LoteFabricacao ret = serviceLoteFabricacaoImpl.findLoteFabricacao(produto, loteFabricacao);
        if (ret == null) {
            throw new ExceptionImportacaoBI(produto.getNome() + "O produto está marcado para lote não unico e o lote não foi encontrado " + loteFabricacao);
        }
        return ret;
    }

    private Double findValorProdutoInterno(Produto produto, Date data, CentroEstoque centro, Empresa empresa, UnidadeFatFornecedor unidade, Integer rowExcel) throws ExceptionService, ProdutoSemTabPrecoException, ExceptionImportacaoBI {
        // The price method comes from the maintenance options' tipoPrecoConsumo. A null or
        // unmapped type stops the import.
        OpcoesManutencEquip op = getOpcoesManutencao(empresa);

        if (op.getTipoPrecoConsumo() != null && ToolMethods.isEquals(op.getTipoPrecoConsumo(), Short.valueOf(EnumConstTipoPrecoConsumo.TIPO_PRECO_PRECO_MEDIO.getValue()))) {
            return findValorPrecoMedioProduto(produto, data, centro, empresa);
        } else if (op.getTipoPrecoConsumo() != null && ToolMethods.isEquals(op.getTipoPrecoConsumo(), Short.valueOf(EnumConstTipoPrecoConsumo.TIPO_PRECO_TABELA_PRECO.getValue()))) {
            return findValorProdutoTabela(produto, data, unidade, rowExcel);
        }
        throw new ExceptionImportacaoBI("Tipo de consulta de preço não mapeado para importacao. (Por preco medio, por tabela de precos)");
    }

    private Double findValorProdutoTabela(Produto produto, Date data, UnidadeFatFornecedor unidadeFatFornecedor, Integer rowExcel) throws ProdutoSemTabPrecoException, ExceptionService, ExceptionImportacaoBI {
        ServiceCalcTabelaPrecosImpl service = (ServiceCalcTabelaPrecosImpl) Context.get(ServiceCalcTabelaPrecosImpl.class);
        // The table price uses the logged-in company and the currency from the billing options
        // rather than the header's empresa, together with the consumption date and the supplier
        // unit.
        Double valorVenda = service.getValorVendaTabBaseUsoInterno(produto, data, StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesFaturamento().getMoeda());
        return valorVenda;
    }

    /**
     * A missing stock centre, or one with no own/third-party type, is treated as own stock. The average cost is
     * computed by value only, across all availability types.
     */
    private Double findValorPrecoMedioProduto(Produto produto, Date data, CentroEstoque centro, Empresa empresa) throws ExceptionService {
        Short tipoCentroEst = centro != null ? centro.getTipoEstProprioTerceiros() : null;
        if (tipoCentroEst == null) {
            tipoCentroEst = EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue();
        }
        return SaldoEstoqueUtilities
                .findPrecoMedioPorProduto(data, produto, empresa,
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        tipoCentroEst, null);
    }

    private OpcoesManutencEquip getOpcoesManutencao(Empresa empresa) throws ExceptionService {
        // Queried by empresa only when the field is still null. After that the cached options are
        // returned for every empresa.
        if (opcoesManutenc == null) {
            opcoesManutenc = (OpcoesManutencEquip) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOOpcoesManutencEquip(), "empresa", empresa, 0);
        }
        return opcoesManutenc;
    }
}
