/*
 * Builds the per-client assessment items and the monthly RPS invoice for one assessed client,
 * using the Hibernate session from CoreBdUtil. findDadosApuracao, which queries the company's
 * active financial clients, and findDadosApValoresClienteEspecificos, which takes a client list
 * from the request, both go through itens. itens requires the period and runs calcular once per
 * client. findDadosApuracaoPorClienteFinanceiro runs calcular again on an existing item. calcular
 * prices each contact by calling calcularValorRelacionamento with a fresh request context.
 * gerarRPSMensal takes an already calculated item, builds and saves the RPS, and links it back to
 * that item.
 */
package mentorcore.service.impl.controleinterno;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CustoMensal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ItemOutrosServicosApuracao;
import com.touchcomp.basementor.model.vo.ItemReembolsoApuracao;
import com.touchcomp.basementor.model.vo.ItemServicoRPS;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;

import org.hibernate.Session;

/**
 * The monthly assessment of the values of the system's clients: for each active financial
 * client, its monthly cost in force in the period, its reimbursements and its other services of
 * the period, and the value of the contacts (hours of the contact times the client's price of
 * other services for the contact's origin).
 */
public class ServiceApuracaoVlrContSistemas extends CoreService {

    public List<ItemGrupoApuracaoVlrContSistemas> findDadosApuracao(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // A null ativo counts as active. Items come out in client identifier order.
        List<ClienteFinancContSistemas> clientes = CoreBdUtil.getInstance().getSession()
                .createQuery("select c from ClienteFinancContSistemas c where (c.ativo is null or c.ativo = 1)"
                        + " and c.clienteContSistemas.empresa = :empresa order by c.identificador")
                .setParameter("empresa", empresa).list();
        return itens(clientes, request);
    }

    public List<ItemGrupoApuracaoVlrContSistemas> findDadosApValoresClienteEspecificos(CoreRequestContext request) throws ExceptionService {
        List<ClienteFinancContSistemas> clientes = (List<ClienteFinancContSistemas>) request.getAttribute("clientes");
        // A null list yields no items, but itens still throws when the period is missing.
        return itens(clientes != null ? clientes : new ArrayList<>(), request);
    }

    public ItemGrupoApuracaoVlrContSistemas findDadosApuracaoPorClienteFinanceiro(CoreRequestContext request) throws ExceptionService {
        ItemGrupoApuracaoVlrContSistemas item = (ItemGrupoApuracaoVlrContSistemas) request.getAttribute("itemApuracao");
        // The item is recalculated in place. Its credit and debit are kept, because calcular reads
        // them back before totalling.
        calcular(item, (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"));
        return item;
    }

    /**
     * The value of one contact ("relPessoaContato"): its hours times the client's price of other
     * services for the contact's origin, in force in the period.
     */
    public Double calcularValorRelacionamento(CoreRequestContext request) throws ExceptionService {
        RelPessoaContato rel = (RelPessoaContato) request.getAttribute("relPessoaContato");
        Date ini = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        Session s = CoreBdUtil.getInstance().getSession();
        // Sums the time of every sale of the contact, with no period filter. coalesce yields 0.0
        // when there are none, so the multiplication below never meets null.
        Double horas = (Double) s.createQuery("select coalesce(sum(v.tempoTotal), 0.0) from RelPessoaContatoVenda v where v.relPessoaContato = :rel")
                .setParameter("rel", rel).uniqueResult();
        // Price rows of the contact's client and origin that overlap the period, latest start
        // first. Only the first is used, and none or a null value means a price of 0.
        List precos = s.createQuery("select c.valor from CustoOutrosServicos c, RelPessoaContato r where r = :rel"
                + " and c.clienteFinancContSistemas.clienteContSistemas = r.clienteContSistemas"
                + " and c.procedenciaSolicitacao = r.procedenciaSolicitacao"
                + " and c.dataInicial <= :fim and (c.dataFinal is null or c.dataFinal >= :ini) order by c.dataInicial desc")
                .setParameter("rel", rel).setParameter("ini", ini).setParameter("fim", fim).list();
        double preco = precos.isEmpty() || precos.get(0) == null ? 0.0 : (Double) precos.get(0);
        // For example, 2.5 hours at 80.0 gives 200.0, rounded to cents by arredondar.
        return arredondar(horas * preco);
    }

    /**
     * The monthly RPS of the assessed client ("itemGrupo"): one service item of the client's
     * maintenance service (or the options' default) valued at the item's total (or the monthly
     * value typed in), for the client's first billing unit, with the nature of operation given and
     * the taxes of the RPS model of that nature.
     */
    public Rps gerarRPSMensal(CoreRequestContext request) throws ExceptionService {
        ItemGrupoApuracaoVlrContSistemas ig = (ItemGrupoApuracaoVlrContSistemas) request.getAttribute("itemGrupo");
        NaturezaOperacaoRps natureza = (NaturezaOperacaoRps) request.getAttribute("naturezaOperacaoRps");
        OpcoesFaturamentoNFSe opcoes = (OpcoesFaturamentoNFSe) request.getAttribute("opcoesFaturamentoNFSe");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Session s = CoreBdUtil.getInstance().getSession();
        // Loads the financial client through the current session by identifier instead of using
        // the item's reference directly.
        ClienteFinancContSistemas c = s.get(ClienteFinancContSistemas.class, ig.getClienteFinancContSistemas().getIdentificador());
        TomadorPrestadorRps tomador = c.getClienteContSistemas().getTomadorPrestadorRps();
        // The first billing unit of the tomador is used below, so at least one is required.
        if (tomador == null || tomador.getUnidadesFat() == null || tomador.getUnidadesFat().isEmpty()) {
            throw new ExceptionService("O cliente não possui tomador com unidade de faturamento.");
        }
        // The client's maintenance service wins. Otherwise the options' default is used, and with
        // no options, or no default, the method fails.
        ServicoRPS servico = c.getServicoRpsFatManut() != null ? c.getServicoRpsFatManut() : (opcoes != null ? opcoes.getServicoRPSPadrao() : null);
        if (servico == null) {
            throw new ExceptionService("Informe o serviço RPS de manutenção do cliente.");
        }
        ItemServicoRPS itemServico = servico.getItemServicoRPS() != null ? servico.getItemServicoRPS() : (opcoes != null ? opcoes.getItemServicoRPSPadrao() : null);
        // When several RPS models share the nature, the one with the lowest identifier is used.
        List<ModeloRPS> modelos = s.createQuery("from ModeloRPS m where m.naturezaOperacaoRps = :nat order by m.identificador")
                .setParameter("nat", natureza).list();
        if (modelos.isEmpty()) {
            throw new ExceptionService("Primeiro, cadastre um Modelo RPS para a natureza de operação " + natureza + ".");
        }
        ModeloRPS modelo = modelos.get(0);
        // The typed-in monthly value is used only when the flag equals 1 and a value is present.
        // With a total of 620.0 and a typed 500.0, flag 1 gives 500.0 and any other flag gives
        // 620.0. A null total gives 0.0.
        double valor = ig.getInfValorFatMensal() != null && ig.getInfValorFatMensal() == 1 && ig.getValorFatMensInf() != null
                ? ig.getValorFatMensInf() : (ig.getValorTotal() != null ? ig.getValorTotal() : 0.0);
        Rps rps = new Rps();
        rps.setEmpresa(empresa);
        rps.setUnidadeTomPrestRPS(tomador.getUnidadesFat().get(0));
        rps.setDestinatario(tomador.getPessoa());
        rps.setServicoRPS(servico);
        rps.setNbs(servico.getNbs());
        rps.setModeloRps(modelo);
        rps.setSerie(modelo.getSerie());
        rps.setNaturezaOperacaoRps(natureza);
        rps.setIncidenciaPisCofins(modelo.getIncidenciaPisCofins());
        rps.setCnae(modelo.getCnae());
        rps.setTipoPis(modelo.getTipoPis());
        rps.setTipoCofins(modelo.getTipoCofins());
        rps.setTipoIss(modelo.getTipoIss());
        rps.setGerarFinanceiro(modelo.getGerarFinanceiro());
        rps.setAliquotaCofins(modelo.getAliquotaCofins());
        rps.setAliquotaContSoc(modelo.getAliquotaCSLL());
        rps.setAliquotaInss(modelo.getAliquotaINSS());
        rps.setAliquotaIr(modelo.getAliquotaIRRF());
        rps.setAliquotaIss(modelo.getAliquotaISS());
        rps.setAliquotaOutros(modelo.getAliquotaOutros());
        rps.setAliquotaPis(modelo.getAliquotaPis());
        rps.setModoArredondamento((String) request.getAttribute("modoArredondamento"));
        rps.setCondicoesPagamento((CondicoesPagamento) request.getAttribute("condicoesPagamento"));
        // The city is set only when the company, its person and the address are all present.
        if (empresa != null && empresa.getPessoa() != null && empresa.getPessoa().getEndereco() != null) {
            rps.setCidade(empresa.getPessoa().getEndereco().getCidade());
        }
        rps.setStatus(EnumConstStatusRPS.RPS_NORMAL.getValue());
        rps.setEntradaSaida(EnumConstEntSaida.SAIDA.getValue());
        // One instant is shared, so all five dates of the RPS are equal.
        Date agora = new Date();
        rps.setDataCadastro(agora);
        rps.setDataEmissao(agora);
        rps.setHoraEmissao(agora);
        rps.setDataCompetenciaRps(agora);
        rps.setDataExecucaoServico(agora);
        // The RPS gets a single item, and its value is also the service and unit value.
        ItemServicoRPSRPS item = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(itemServico);
        item.setValor(valor);
        item.setRps(rps);
        List<ItemServicoRPSRPS> itens = new ArrayList<>();
        itens.add(item);
        rps.setItensRps(itens);
        rps.setValorServico(valor);
        rps.setValorUnitario(valor);
        try {
            // Runs once the rates and the value are on the RPS. Any failure is rethrown as
            // ExceptionService with its message.
            CalculosImpFiscaisRPS.calcularImpFiscaisRPS(rps);
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // The RPS is saved here, but the item only gets the link and is not saved by this method.
        s.save(rps);
        ig.setRpsMensal(rps);
        return rps;
    }

    private List<ItemGrupoApuracaoVlrContSistemas> itens(List<ClienteFinancContSistemas> clientes, CoreRequestContext request) throws ExceptionService {
        Date ini = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        // Checked before the loop, so a missing period fails even with an empty client list.
        if (ini == null || fim == null) {
            throw new ExceptionService("Informe o período da apuração.");
        }
        List<ItemGrupoApuracaoVlrContSistemas> itens = new ArrayList<>();
        for (ClienteFinancContSistemas c : clientes) {
            ItemGrupoApuracaoVlrContSistemas item = new ItemGrupoApuracaoVlrContSistemas();
            item.setClienteFinancContSistemas(c);
            calcular(item, ini, fim);
            itens.add(item);
        }
        return itens;
    }

    private void calcular(ItemGrupoApuracaoVlrContSistemas item, Date ini, Date fim) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        ClienteFinancContSistemas c = item.getClienteFinancContSistemas();
        // Monthly costs overlapping the period, latest start first. The first is kept as the
        // item's cost, and a missing cost or a null value counts as 0.
        List<CustoMensal> custos = s.createQuery("from CustoMensal c where c.clienteFinancContSistemas = :c"
                + " and c.dataInicial <= :fim and (c.dataFinal is null or c.dataFinal >= :ini) order by c.dataInicial desc")
                .setParameter("c", c).setParameter("ini", ini).setParameter("fim", fim).list();
        item.setCustoMensal(custos.isEmpty() ? null : custos.get(0));
        double mensal = custos.isEmpty() || custos.get(0).getValor() == null ? 0.0 : custos.get(0).getValor();
        item.setValorMensal(mensal);

        // Every reimbursement overlapping the period, summed; coalesce yields 0.0, so the
        // comparison below never unboxes null.
        Double reembolso = (Double) s.createQuery("select coalesce(sum(c.valor), 0.0) from CustoReembolso c where c.clienteFinancContSistemas = :c"
                + " and c.dataInicial <= :fim and (c.dataFinal is null or c.dataFinal >= :ini)")
                .setParameter("c", c).setParameter("ini", ini).setParameter("fim", fim).uniqueResult();
        // Replacing the lists on each run keeps a recalculation from adding a second reimbursement
        // or services entry. A single reimbursement entry holding the total is added only when the
        // sum is positive.
        item.setItensReembolsoApuracao(new ArrayList<>());
        if (reembolso > 0) {
            ItemReembolsoApuracao r = new ItemReembolsoApuracao();
            r.setItemGrupoApuracaoVlrContSistemas(item);
            r.setItemReembolsoApuracaoVinc(new ArrayList<>());
            r.setValor(arredondar(reembolso));
            item.getItensReembolsoApuracao().add(r);
        }
        item.setValorReembolso(arredondar(reembolso));

        // the client's contacts of the period, each priced by calcularValorRelacionamento
        List<RelPessoaContatoVenda> vendas = s.createQuery("select v from RelPessoaContatoVenda v join v.relPessoaContato r"
                + " where r.clienteContSistemas = :cli and r.dataRelacionamento between :ini and :fim and v.itemOutrosServicosApuracao is null")
                .setParameter("cli", c.getClienteContSistemas()).setParameter("ini", ini).setParameter("fim", fim).list();
        double outros = 0;
        item.setItensOutrosServicosApuracao(new ArrayList<>());
        if (!vendas.isEmpty()) {
            ItemOutrosServicosApuracao o = new ItemOutrosServicosApuracao();
            o.setItemGrupoApuracaoVlrContSistemas(item);
            o.setItemOutrosServicosApurVinc(vendas);
            List<RelPessoaContato> contatos = new ArrayList<>();
            for (RelPessoaContatoVenda v : vendas) {
                // A contact with several sales is priced once, because calcularValorRelacionamento
                // already sums all of that contact's sales.
                if (contatos.contains(v.getRelPessoaContato())) {
                    continue;
                }
                contatos.add(v.getRelPessoaContato());
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("relPessoaContato", v.getRelPessoaContato());
                r.setAttribute("dataInicial", ini);
                r.setAttribute("dataFinal", fim);
                outros += calcularValorRelacionamento(r);
            }
            o.setValor(arredondar(outros));
            item.getItensOutrosServicosApuracao().add(o);
        }
        item.setValorOutrosServicos(arredondar(outros));
        // Null credit and debit become 0 and are written back, so the total always has both.
        double credito = item.getValorCredito() != null ? item.getValorCredito() : 0.0;
        double debito = item.getValorDebito() != null ? item.getValorDebito() : 0.0;
        item.setValorCredito(credito);
        item.setValorDebito(debito);
        // Adds the unrounded reimbursement and services values and rounds once. For example, 1000
        // + 50 + 200 + 30 debit − 80 credit gives 1200.0.
        item.setValorTotal(arredondar(mensal + reembolso + outros + debito - credito));
    }

    /**
     * Rounds to cents with Math.round, so 10.126 becomes 1012.6, then 1013, then 10.13.
     */
    private static double arredondar(double d) {
        return Math.round(d * 100) / 100.0;
    }
}
