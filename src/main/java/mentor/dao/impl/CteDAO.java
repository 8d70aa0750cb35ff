package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.tools.DateUtil;

import org.hibernate.query.Query;

public class CteDAO extends BaseDAO {

    /**
     * The CT-es that can be invoiced: of the logged company, authorized (status 100), issued in
     * the period, in no invoice and no payment to an aggregate, without a title of their own (their
     * freight is owed once), not blocked for invoicing, of
     * takers of the client classification (when given) and of the operation type (unless invoices
     * unify the operation types).
     */
    private static final String FATURAVEIS = " from Cte c join c.clienteTomador u join u.cliente cl left join cl.faturamento fat"
            + " where c.empresa = :empresa and c.cteInfo.status = 100 and c.faturaCte is null"
            + " and c.cteNfTranspAgregado is null and c.titulos is null and (c.bloquearFatura is null or c.bloquearFatura <> 1)"
            + " and c.dataEmissao between :dataInicial and :dataFinal";

    @Override
    public Class getVOClass() {
        return Cte.class;
    }

    /**
     * A CT-e not saved yet (the import wizard's, saved with its billing lot) is saved with its
     * values, cargo, info and receivable titles in the same flush; a saved one is updated.
     */
    @Override
    public Object update(Object vo) throws ExceptionDatabase {
        Cte cte = (Cte) vo;
        if (cte.getIdentificador() != null) {
            return super.update(vo);
        }
        if (cte.getNumero() == null) {
            // a new CT-e takes the next number of the company's CT-e
            Number ultimo = (Number) getSession().createQuery("select max(c.numero) from Cte c where c.empresa = :empresa")
                    .setParameter("empresa", cte.getEmpresa()).uniqueResult();
            cte.setNumero(ultimo == null ? 1L : ultimo.longValue() + 1);
            if (cte.getTitulos() != null && cte.getTitulos().getFirst() != null) {
                // its title, made before the number, names it
                cte.getTitulos().getFirst().setObservacao("CT-e nr. " + cte.getNumero());
            }
        }
        for (Object o : new Object[]{cte.getCteVlrImpostos(), cte.getCteInfCarga(), cte.getCteInfo(), cte.getTitulos()}) {
            if (o != null) {
                getSession().saveOrUpdate(o);
            }
        }
        return saveOrUpdate(cte);
    }

    public void atualizarFaturaCte(Cte cte, FaturaCte fatura) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update Cte c set c.faturaCte = :fatura where c.identificador = :id")
                .setParameter("fatura", fatura)
                .setParameter("id", cte.getIdentificador())
                .executeUpdate();
    }

    /**
     * The takers of the CT-es that can be invoiced, each with its client's days to due date, as
     * [Pessoa, Integer].
     */
    public List getPessoasTomadorasCte(ClassificacaoClientes classificacao, Date dataInicial, Date dataFinal,
            TipoOperacaoGeracaoFaturamento tipoOperacao, Short tipoOperUnificado) {
        return query("select distinct u.pessoa, fat.numDiasVencimento", classificacao, dataInicial, dataFinal,
                tipoOperacao, tipoOperUnificado, null, "").list();
    }

    /**
     * The CT-es that can be invoiced of the taker, by number.
     */
    public List buscarCtes(ClassificacaoClientes classificacao, Date dataInicial, Date dataFinal,
            TipoOperacaoGeracaoFaturamento tipoOperacao, Pessoa pessoa, Short tipoOperUnificado) {
        return query("select c", classificacao, dataInicial, dataFinal, tipoOperacao, tipoOperUnificado, pessoa,
                " order by c.numero").list();
    }

    private Query query(String select, ClassificacaoClientes classificacao, Date dataInicial, Date dataFinal,
            TipoOperacaoGeracaoFaturamento tipoOperacao, Short tipoOperUnificado, Pessoa pessoa, String order) {
        boolean porTipo = (tipoOperUnificado == null || tipoOperUnificado != 1) && tipoOperacao != null;
        Query q = CoreBdUtil.getInstance().getSession().createQuery(select + FATURAVEIS
                + (classificacao != null ? " and cl.classificacaoClientes = :classificacao" : "")
                + (porTipo ? " and c.tipoOperacaoFrete = :tipoOperacao" : "")
                + (pessoa != null ? " and u.pessoa = :pessoa" : "")
                + order);
        q.setParameter("empresa", StaticObjects.getLogedEmpresa());
        q.setParameter("dataInicial", DateUtil.lowDateTime(dataInicial));
        q.setParameter("dataFinal", DateUtil.highDateTime(dataFinal));
        if (classificacao != null) {
            q.setParameter("classificacao", classificacao);
        }
        if (porTipo) {
            q.setParameter("tipoOperacao", tipoOperacao.getTipoOperacao());
        }
        if (pessoa != null) {
            q.setParameter("pessoa", pessoa);
        }
        return q;
    }

    /**
     * The taker of the last CT-e of that sender/receiver pair, or null.
     */
    public UnidadeFatCliente findUltimoTomadorPoRemDest(RemetenteDestinatarioFrete remDest) {
        return (UnidadeFatCliente) CoreBdUtil.getInstance().getSession()
                .createQuery("select c.clienteTomador from Cte c where c.remetenteDestinatario = :remDest order by c.identificador desc")
                .setParameter("remDest", remDest)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The last CT-e of the logged company, or null.
     */
    public Cte findUltimoRegistroCte() {
        return (Cte) CoreBdUtil.getInstance().getSession()
                .createQuery("from Cte c where c.empresa = :empresa order by c.identificador desc")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * Whether another CT-e (not idCte) of the taker and type already carries the NF-e key.
     */
    public Boolean existeNotaTomadorChaveNFe(UnidadeFatCliente tomador, String chaveNFe, Long idCte, TipoCTE tipoCte) {
        Long qtd = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(n) from CTeNFe n where n.chaveNFe = :chave and n.cte.clienteTomador = :tomador"
                        + " and n.cte.tipoCte = :tipoCte and n.cte.identificador <> :idCte")
                .setParameter("chave", chaveNFe)
                .setParameter("tomador", tomador)
                .setParameter("tipoCte", tipoCte)
                .setParameter("idCte", idCte != null ? idCte : -1L)
                .uniqueResult();
        return qtd != null && qtd > 0;
    }

    /**
     * Writes the cancellation fields of the CT-e (status, reason, protocol and event).
     */
    public void atualizarCancelamentoCTe(Cte cte) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update Cte c set c.status = :status, c.motivo = :motivo, c.numProtocoloCancelamento = :protocolo,"
                        + " c.evtCTeCancelamento = :evento where c.identificador = :id")
                .setParameter("status", cte.getStatus())
                .setParameter("motivo", cte.getMotivo())
                .setParameter("protocolo", cte.getNumProtocoloCancelamento())
                .setParameter("evento", cte.getEvtCTeCancelamento())
                .setParameter("id", cte.getIdentificador())
                .executeUpdate();
    }

    /**
     * Links the CT-e to the invoice (none when idFaturaCte is null).
     */
    public void updateCteFaturaCte(Long idCte, Long idFaturaCte) {
        FaturaCte fatura = idFaturaCte != null ? CoreBdUtil.getInstance().getSession().load(FaturaCte.class, idFaturaCte) : null;
        CoreBdUtil.getInstance().getSession()
                .createQuery("update Cte c set c.faturaCte = :fatura where c.identificador = :id")
                .setParameter("fatura", fatura)
                .setParameter("id", idCte)
                .executeUpdate();
    }

    /**
     * The company's CT-e of that series and number, or null.
     */
    public Cte buscarCte(String serie, Long numero, Empresa empresa) {
        return (Cte) CoreBdUtil.getInstance().getSession()
                .createQuery("from Cte c where c.serie = :serie and c.numero = :numero and c.empresa = :empresa order by c.identificador desc")
                .setParameter("serie", serie)
                .setParameter("numero", numero != null ? numero.doubleValue() : null)
                .setParameter("empresa", empresa)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The events sent for the CT-e: its cancellations and correction letters, by date.
     */
    public List buscarLogCte(Cte cte) {
        List eventos = new ArrayList(CoreBdUtil.getInstance().getSession()
                .createQuery("from EvtCTeCancelamento e where e.cte = :cte order by e.dataEvento")
                .setParameter("cte", cte)
                .list());
        eventos.addAll(CoreBdUtil.getInstance().getSession()
                .createQuery("from EvtCTeCartaCorrecao e where e.cte = :cte order by e.dataEvento")
                .setParameter("cte", cte)
                .list());
        return eventos;
    }

    /**
     * The CT-e of the takers with that CNPJ, by number.
     */
    public List buscarCteCnpjCliente(String cnpj) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Cte c where c.clienteTomador.pessoa.complemento.cnpj = :cnpj order by c.numero")
                .setParameter("cnpj", cnpj)
                .list();
    }

    /**
     * The CT-e of the logged company with that number.
     */
    public List buscarCteNumeroCte(Long numero) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Cte c where c.numero = :numero and c.empresa = :empresa order by c.identificador")
                .setParameter("numero", numero != null ? numero.doubleValue() : null)
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .list();
    }

    /**
     * The CT-e insertion control flag of the logged company's transport options (0 when unset).
     */
    public Integer verifInsertCte() {
        Short flag = (Short) CoreBdUtil.getInstance().getSession()
                .createQuery("select o.controleInsercaoCte from OpcoesFaturamentoTransp o where o.empresa = :empresa")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setMaxResults(1)
                .uniqueResult();
        return flag != null ? flag.intValue() : 0;
    }

    public void modifFlagControleInsercaoCte(Short flag) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update OpcoesFaturamentoTransp o set o.controleInsercaoCte = :flag where o.empresa = :empresa")
                .setParameter("flag", flag)
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .executeUpdate();
    }

    /**
     * The company's CT-e that carry an NF-e or a note of that number.
     */
    public List findCTePorNumeroNota(Integer numero, Empresa empresa) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct c from Cte c where c.empresa = :empresa and (exists (select n from CTeNFe n where n.cte = c and n.nrNota = :numero)"
                        + " or exists (select n from CteNf n where n.cte = c and n.numero = :numeroNf)) order by c.identificador")
                .setParameter("empresa", empresa)
                .setParameter("numero", numero)
                .setParameter("numeroNf", numero != null ? numero.longValue() : null)
                .list();
    }

    /**
     * The CT-e with that access key, or null.
     */
    public Cte findCTePorChave(String chave) {
        return (Cte) CoreBdUtil.getInstance().getSession()
                .createQuery("from Cte c where c.chaveCte = :chave order by c.identificador desc")
                .setParameter("chave", chave)
                .setMaxResults(1)
                .uniqueResult();
    }
}
