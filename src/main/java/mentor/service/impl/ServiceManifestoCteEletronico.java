package mentor.service.impl;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.nfe.UtilityNFe;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Builds the electronic manifests of CT-es (MDF-e): finds the CT-es and manifests to use, and
 * saves the manifest lots and their closing events.
 */
public class ServiceManifestoCteEletronico extends Service {

    // The tax authority's status of an authorised document.
    private static final short AUTORIZADO = 100;

    /**
     * The company's authorised manifests issued in the period, not closed yet, with a CT-e of one
     * of the given kinds of operation.
     */
    public List pesquisarManifestoCteParaEncerrar(CoreRequestContext request) {
        Collection tiposOperacao = (Collection) request.getAttribute("LIST_TIPO_OPERACAO");
        if (tiposOperacao == null || tiposOperacao.isEmpty()) {
            return new ArrayList();
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct m from ManifestoCteCte mc join mc.manifestoCteEletronico m"
                + " where m.empresa = :empresa and m.status = :autorizado and m.numProtocoloEncerramento is null"
                + " and m.dataEmissao between :dataInicial and :dataFinal and mc.cte.tipoOperacaoFrete in (:tiposOperacao)");
        q.setParameter("empresa", request.getAttribute("EMPRESA"));
        q.setParameter("autorizado", AUTORIZADO);
        q.setParameter("dataInicial", (Date) request.getAttribute("DATA_EMISSAO_INICIAL"));
        q.setParameter("dataFinal", (Date) request.getAttribute("DATA_EMISSAO_FINAL"));
        q.setParameterList("tiposOperacao", tiposOperacao);
        return q.list();
    }

    /**
     * The closing event already made for the manifest, or null.
     */
    public Object pesquisarExisteEncerramentoManifestoCte(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from EventoEncerramentoManifestoCte e where e.manifestoCteEletronico = :manifesto order by e.identificador desc")
                .setParameter("manifesto", request.getAttribute("MANIFESTO_CTE"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The company's authorised CT-es of the given type and operation, issued in the period, with
     * one of the given kinds of freight operation and in no manifest yet.
     */
    public List pesquisarCteNaoManifestoCte(CoreRequestContext request) {
        Collection tiposOperacao = (Collection) request.getAttribute("LIST_TIPO_OPERACAO");
        if (tiposOperacao == null || tiposOperacao.isEmpty()) {
            return new ArrayList();
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Cte c where c.empresa = :empresa and c.cteInfo.status = :autorizado"
                + " and c.tipoCte = :tipoCte and c.tipoOperacaoCte = :tipoOperacaoCte"
                + " and c.dataEmissao between :dataInicial and :dataFinal and c.tipoOperacaoFrete in (:tiposOperacao)"
                + " and not exists (select mc from ManifestoCteCte mc where mc.cte = c)"
                + " order by c.dataEmissao, c.identificador");
        q.setParameter("empresa", request.getAttribute("EMPRESA"));
        q.setParameter("autorizado", AUTORIZADO);
        q.setParameter("tipoCte", request.getAttribute("TIPO_CTE"));
        q.setParameter("tipoOperacaoCte", request.getAttribute("TIPO_OPERACAO_CTE"));
        q.setParameter("dataInicial", (Date) request.getAttribute("DATA_EMISSAO_INICIAL"));
        q.setParameter("dataFinal", (Date) request.getAttribute("DATA_EMISSAO_FINAL"));
        q.setParameterList("tiposOperacao", tiposOperacao);
        return q.list();
    }

    /**
     * Saves the manifest lots of "LISTA_LOTE" with their manifests and returns them.
     */
    public List salvarManifestoCteEletronico(CoreRequestContext request) {
        List<LoteFaturamentoManifestoCte> lotes = (List<LoteFaturamentoManifestoCte>) request.getAttribute("LISTA_LOTE");
        Session s = CoreBdUtil.getInstance().getSession();
        List ret = new ArrayList();
        for (LoteFaturamentoManifestoCte lote : lotes) {
            if (lote.getManifestoCte() != null) {
                for (ManifestoCteEletronico m : lote.getManifestoCte()) {
                    m.setLoteFaturamentoManifestoCte(lote);
                }
            }
            LoteFaturamentoManifestoCte salvo = (LoteFaturamentoManifestoCte) s.merge(lote);
            if (salvo.getManifestoCte() != null) {
                salvo.getManifestoCte().stream().filter(m -> m.getNumero() == null).forEach(m -> numerar(s, m));
            }
            ret.add(salvo);
        }
        return ret;
    }

    /**
     * A new manifest takes the number after the last of its company's series, and its access key
     * (44 digits: state, year and month, CNPJ, model 58, series, number, emission type, numeric
     * code and the modulo 11 check digit). A manifest without a series is numbered among its
     * company's manifests without one, and its key takes series 0.
     */
    private static void numerar(Session s, ManifestoCteEletronico m) {
        String serie = m.getSerie() != null ? m.getSerie() : "";
        Integer ultimo = (Integer) s.createQuery("select max(m.numero) from ManifestoCteEletronico m where m.empresa = :empresa and coalesce(m.serie, '') = :serie")
                .setParameter("empresa", m.getEmpresa())
                .setParameter("serie", serie)
                .uniqueResult();
        m.setNumero(ultimo != null ? ultimo + 1 : 1);
        Pessoa p = m.getEmpresa().getPessoa();
        String chave = String.format("%2s", p.getEndereco().getCidade().getUf().getCodIbge()).replace(' ', '0')
                + new SimpleDateFormat("yyMM").format(m.getDataEmissao())
                + String.format("%14s", p.getComplemento().getCnpj().replaceAll("\\D", "")).replace(' ', '0')
                + m.getModeloDocFiscal().getCodigo() + String.format("%03d", serie.trim().isEmpty() ? 0 : Integer.parseInt(serie.trim()))
                + String.format("%09d", m.getNumero()) + m.getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe().getCodigo()
                + String.format("%8s", m.getCodChaveAcesso()).replace(' ', '0');
        int dv = UtilityNFe.digitoModulo11(chave);
        m.setChaveManifestoCte(chave + dv);
        m.setDigitoVerificador(String.valueOf(dv));
    }

    /**
     * Saves the closing event lots of "LISTA_LOTE_EVENTO", each after its closing event, and
     * returns them.
     */
    public List salvarEncerramentoManifestoCteEletronico(CoreRequestContext request) {
        List<LoteEventoManifestoCte> lotes = (List<LoteEventoManifestoCte>) request.getAttribute("LISTA_LOTE_EVENTO");
        Session s = CoreBdUtil.getInstance().getSession();
        List ret = new ArrayList();
        for (LoteEventoManifestoCte lote : lotes) {
            if (lote.getEventoEncerramento() != null) {
                s.saveOrUpdate(lote.getEventoEncerramento());
            }
            s.saveOrUpdate(lote);
            ret.add(lote);
        }
        return ret;
    }

    /**
     * The company's manifest lots not sent to the tax authority yet.
     */
    public List pesquisarManifestoCteAutNaoEnviado(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct l from ManifestoCteEletronico m join m.loteFaturamentoManifestoCte l"
                        + " where m.empresa = :empresa and l.enviadoReceita = :naoEnviado order by l.identificador")
                .setParameter("empresa", request.getAttribute("EMPRESA"))
                .setParameter("naoEnviado", (short) 0)
                .list();
    }
}
