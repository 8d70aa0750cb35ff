package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CfopBonificacaoDistSobraCoop;
import com.touchcomp.basementor.model.vo.CfopFatEntradaDistSobraCoop;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.DistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.Titulo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Distributes a cooperative's leftover (sobra) among its members in proportion to the operations
 * each made with it in a period, and saves the distribution.
 */
public class ServiceDistribuicaoSobraCooperado extends Service {

    // The fiscal document situations of cancelled, denied and voided documents.
    private static final List<String> SITUACOES_CANCELADAS = Arrays.asList("02", "03", "04", "05");

    /**
     * One item per member with operations in the period: its sales (CFOPs of sales revenue, but
     * the bonus ones), incoming invoicing (the given CFOPs), sales returns, bonuses (the given
     * CFOPs) and services (RPS), and its share of "valorDistribuicao", in proportion to sales +
     * incoming invoicing + services - returns - bonuses.
     */
    public List calcularValoresDistribuicaoSobra(CoreRequestContext request) {
        List<Long> cfopsBonificacao = new ArrayList<>();
        for (Object o : listar(request.getAttribute("listCfopBonificacao"))) {
            cfopsBonificacao.add(((CfopBonificacaoDistSobraCoop) o).getCfop().getIdentificador());
        }
        List<Long> cfopsFatEntrada = new ArrayList<>();
        for (Object o : listar(request.getAttribute("listCfopFatEntrada"))) {
            cfopsFatEntrada.add(((CfopFatEntradaDistSobraCoop) o).getCfop().getIdentificador());
        }

        Map<Long, Double> vendas = somarNotas(request, "cf.cfopReceitaVenda = 1" + (cfopsBonificacao.isEmpty() ? "" : " and cf.identificador not in (:cfops)"), cfopsBonificacao);
        Map<Long, Double> devolucoes = somarNotas(request, "cf.cfopDevolucaoVenda = 1", null);
        Map<Long, Double> bonificacoes = cfopsBonificacao.isEmpty() ? new HashMap<>() : somarNotas(request, "cf.identificador in (:cfops)", cfopsBonificacao);
        Map<Long, Double> fatEntradas = cfopsFatEntrada.isEmpty() ? new HashMap<>() : somarNotas(request, "cf.identificador in (:cfops)", cfopsFatEntrada);
        Map<Long, Double> servicos = somarRps(request);

        List<Cooperado> cooperados = findCooperados(request);
        List<ItemDistribuicaoSobraCooperado> itens = new ArrayList<>();
        double total = 0.0;
        for (Cooperado c : cooperados) {
            Long id = c.getIdentificador();
            ItemDistribuicaoSobraCooperado item = new ItemDistribuicaoSobraCooperado();
            item.setCooperado(c);
            item.setValorVenda(valor(vendas, id));
            item.setValorDevolucao(valor(devolucoes, id));
            item.setValorBonificacao(valor(bonificacoes, id));
            item.setValorFatEntrada(valor(fatEntradas, id));
            item.setValorPrestacaoServicos(valor(servicos, id));
            item.setLancamentosEventos(new ArrayList());
            item.setTitulos(new ArrayList<Titulo>());
            double base = base(item);
            if (base != 0.0 || item.getValorDevolucao() != 0.0 || item.getValorBonificacao() != 0.0) {
                itens.add(item);
                total += Math.max(base, 0.0);
            }
        }

        Double valorDistribuicao = (Double) request.getAttribute("valorDistribuicao");
        for (ItemDistribuicaoSobraCooperado item : itens) {
            double parte = total > 0.0 && base(item) > 0.0 ? valorDistribuicao * base(item) / total : 0.0;
            item.setValorDistribuicao(Math.round(parte * 100.0) / 100.0);
        }
        return itens;
    }

    private double base(ItemDistribuicaoSobraCooperado i) {
        return i.getValorVenda() + i.getValorFatEntrada() + i.getValorPrestacaoServicos() - i.getValorDevolucao() - i.getValorBonificacao();
    }

    private double valor(Map<Long, Double> valores, Long id) {
        Double v = valores.get(id);
        return v != null ? Math.round(v * 100.0) / 100.0 : 0.0;
    }

    private List listar(Object lista) {
        return lista != null ? (List) lista : new ArrayList();
    }

    // The members, of the given customer classification when filtering by the customer's one.
    private List<Cooperado> findCooperados(CoreRequestContext request) {
        ClassificacaoClientes classificacao = (ClassificacaoClientes) request.getAttribute("classificacaoClientes");
        boolean porCliente = classificacao != null && Short.valueOf((short) 0).equals(request.getAttribute("tipoClassificacao"));
        Query q = session().createQuery("from Cooperado c where c.cliente is not null"
                + (porCliente ? " and c.cliente.classificacaoClientes = :classificacao" : "") + " order by c.identificador");
        if (porCliente) {
            q.setParameter("classificacao", classificacao);
        }
        return q.list();
    }

    // The value of the items of the company's (or its group's) own invoices to each member in the
    // period, not cancelled, whose CFOP meets the condition; by member id.
    private Map<Long, Double> somarNotas(CoreRequestContext request, String condicaoCfop, List<Long> cfops) {
        ClassificacaoClientes classificacao = classificacaoDocumento(request);
        boolean grupo = porGrupo(request);
        Query q = session().createQuery("select c.identificador, sum(l.valorTotal) from ItemNotaFiscalPropria i"
                + " join i.notaFiscalPropria n join i.itemNotaLivroFiscal l join l.cfop cf left join n.situacaoDocumento sd, Cooperado c"
                + " where c.cliente = n.unidadeFatCliente.cliente and n.dataEmissaoNota between :dataInicial and :dataFinal"
                + (grupo ? " and n.empresa.grupoEmpresa = :grupo" : " and n.empresa = :empresa")
                + " and (sd is null or sd.codigo not in (:canceladas))"
                + (classificacao != null ? " and n.classificacaoCliente = :classificacao" : "")
                + " and " + condicaoCfop + " group by c.identificador");
        setParametros(q, request, grupo, classificacao);
        if (cfops != null && !cfops.isEmpty()) {
            q.setParameterList("cfops", cfops);
        }
        return toMap(q.list());
    }

    // The value of the services (RPS) the company (or its group) gave each member in the period.
    private Map<Long, Double> somarRps(CoreRequestContext request) {
        ClassificacaoClientes classificacao = classificacaoDocumento(request);
        boolean grupo = porGrupo(request);
        Query q = session().createQuery("select c.identificador, sum(r.valorServico) from Rps r left join r.situacaoDocumento sd, Cooperado c"
                + " where c.cliente.pessoa = r.unidadeTomPrestRPS.tomadorPrestadorRPS.pessoa"
                + " and r.dataEmissao between :dataInicial and :dataFinal"
                + (grupo ? " and r.empresa.grupoEmpresa = :grupo" : " and r.empresa = :empresa")
                + " and (sd is null or sd.codigo not in (:canceladas))"
                + (classificacao != null ? " and r.classificacaoPessoas = :classificacao" : "")
                + " group by c.identificador");
        setParametros(q, request, grupo, classificacao);
        return toMap(q.list());
    }

    private void setParametros(Query q, CoreRequestContext request, boolean grupo, ClassificacaoClientes classificacao) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        q.setParameter("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setParameter("dataFinal", (Date) request.getAttribute("dataFinal"));
        if (grupo) {
            q.setParameter("grupo", empresa.getGrupoEmpresa());
        } else {
            q.setParameter("empresa", empresa);
        }
        q.setParameterList("canceladas", SITUACOES_CANCELADAS);
        if (classificacao != null) {
            q.setParameter("classificacao", classificacao);
        }
    }

    private boolean porGrupo(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return Short.valueOf((short) 1).equals(request.getAttribute("filtrarGrupoEmpresa")) && empresa.getGrupoEmpresa() != null;
    }

    // The classification to filter the documents by, when filtering by the document's one.
    private ClassificacaoClientes classificacaoDocumento(CoreRequestContext request) {
        boolean porDocumento = Short.valueOf((short) 1).equals(request.getAttribute("tipoClassificacao"));
        return porDocumento ? (ClassificacaoClientes) request.getAttribute("classificacaoClientes") : null;
    }

    private Map<Long, Double> toMap(List linhas) {
        Map<Long, Double> ret = new HashMap<>();
        for (Object o : linhas) {
            Object[] l = (Object[]) o;
            ret.put((Long) l[0], l[1] != null ? ((Number) l[1]).doubleValue() : 0.0);
        }
        return ret;
    }

    /**
     * Saves the distribution of "vo" with its items, their titles and their members' event
     * entries, and returns it.
     */
    public DistribuicaoSobraCooperado salvarDistribuicaoLucro(CoreRequestContext request) {
        DistribuicaoSobraCooperado vo = (DistribuicaoSobraCooperado) request.getAttribute("vo");
        Session s = session();
        vo.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
        if (vo.getCfopsBonificacao() != null) {
            for (CfopBonificacaoDistSobraCoop c : vo.getCfopsBonificacao()) {
                c.setDistribuicaoSobraCoop(vo);
            }
        }
        if (vo.getCfopsFatEntrada() != null) {
            for (CfopFatEntradaDistSobraCoop c : vo.getCfopsFatEntrada()) {
                c.setDistribuicaoSobraCoop(vo);
            }
        }
        if (vo.getTituloIrrf() != null) {
            s.saveOrUpdate(vo.getTituloIrrf());
        }
        List<ItemDistribuicaoSobraCooperado> itens = vo.getItensDistribuicaoSobraCooperado() != null
                ? vo.getItensDistribuicaoSobraCooperado() : new ArrayList<ItemDistribuicaoSobraCooperado>();
        DistribuicaoSobraCooperado salvo = vo.getIdentificador() != null ? s.get(DistribuicaoSobraCooperado.class, vo.getIdentificador()) : null;
        List<Object> antigos = new ArrayList<>();
        if (salvo != null) {
            // the saved items that a new Calcular replaced go, with their entries and titles
            salvo.getItensDistribuicaoSobraCooperado().retainAll(itens);
            s.flush();
            // the kept items' entries, which the screen makes anew for their titles on each Salvar
            salvo.getItensDistribuicaoSobraCooperado().forEach(i -> antigos.addAll(i.getLancamentosEventos()));
            s.evict(salvo);
        }
        for (ItemDistribuicaoSobraCooperado item : itens) {
            item.setDistribuicaoSobraCooperado(vo);
            // a plain list, so that the old entries, deleted below, do not take along the titles that the new ones keep
            item.setLancamentosEventos(new ArrayList(item.getLancamentosEventos()));
            if (item.getTitulos() != null) {
                for (Titulo t : item.getTitulos()) {
                    s.saveOrUpdate(t);
                }
            }
        }
        s.saveOrUpdate(vo);
        for (ItemDistribuicaoSobraCooperado item : itens) {
            if (item.getLancamentosEventos() != null) {
                for (Object o : item.getLancamentosEventos()) {
                    LancamentoEventoCooperado l = (LancamentoEventoCooperado) o;
                    l.setItemDistribuicaoSobra(item);
                    s.saveOrUpdate(l);
                }
            }
        }
        // the old entries go once the titles point at the new ones
        s.flush();
        for (Object o : antigos) {
            s.delete(o);
        }
        return vo;
    }

    private Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}
