/*
 * Gathers the CT-e calls to the tax authority's web services under layout version "3.00", and
 * hands each one to a helper class built for that call. The state, its numeric code and the
 * environment come from the logged-in company and the transport billing options. The status query
 * is the exception: there the caller supplies the environment and the state. Before a lot is
 * written to a file or sent, each CT-e that lacks an access key gets one. The state's connection
 * rows are read from the database on every call.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.constants.enums.cte.EnumConstTipoAmbienteCTe;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteCancelamento;
import cteapplication2.versao300.service.CteConsRetRecepcaoLote;
import cteapplication2.versao300.service.CteConsultaCte;
import cteapplication2.versao300.service.CteConsultaStatusServ;
import cteapplication2.versao300.service.CteRecepcao;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.impl.nfe.UtilityNFe;

/**
 * The calls of the CT-e version 3.00 to the tax authority, in one place.
 */
public class UtilSefazCte {

    /**
     * The class has no instance fields, so this single instance carries no data from one call to
     * the next.
     */
    private static final UtilSefazCte INSTANCE = new UtilSefazCte();

    /**
     * Layout version given to every helper; on the lot-file path it goes both to the writer's
     * constructor and to its write call.
     */
    private static final String VERSAO = "3.00";

    public static UtilSefazCte getInstance() {
        return INSTANCE;
    }

    /**
     * The tax authority's CT-e web service addresses of the state, one per emission type.
     */
    public static List<ConfConexaoCTeUF> getConfConexaoCTe(UnidadeFederativa uf) {
        // Runs on the session of CoreBdUtil with the state bound as a parameter. Ordering by
        // identificador gives callers a stable row order, and a state with no rows yields an empty
        // list.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ConfConexaoCTeUF c where c.unidadeFederativa = :uf order by c.identificador")
                .setParameter("uf", uf)
                .list();
    }

    /**
     * The XML of the lot, unsigned and not validated, written to the file.
     */
    public void gerarArquivoLoteCteSemValidadeV300(LoteFaturamentoCTe lote, File arquivo) throws CteException {
        // Keys are set on the CT-es before the writer receives the lot; a CT-e that already has a
        // key keeps it.
        gerarChaves(lote);
        new UtilSefazEnviaLote_v300(getTipoAmbiente(), VERSAO, StaticObjects.getOpcoesFaturamentoTransp()).writeXMLLoteCteSemValidade(lote, arquivo, VERSAO);
    }

    /**
     * The access key (chaveCte, 44 digits: state, year and month, CNPJ, model, series, number,
     * emission type, numeric code and the modulo 11 check digit) of each CT-e of the lot without one.
     */
    private void gerarChaves(LoteFaturamentoCTe lote) {
        for (Cte c : lote.getCtes()) {
            // Only keyless CT-es are touched, so running this again on the same lot changes
            // nothing already set.
            if (c.getChaveCte() == null) {
                // Each numeric part is padded to a fixed width. "%2s" and "%14s" pad with spaces
                // on the left, which replace then turns into zeros, and the CNPJ loses its
                // non-digits first. For example, a series " 1 " trims to 1 and gives "001", number
                // 123 gives "000000123", and code 42 gives "00000042". The state part comes from
                // the logged-in company, while the CNPJ comes from the CT-e's own company. A
                // series that is not a decimal integer throws NumberFormatException.
                String chave = String.format("%2s", getUfEmpresa().getCodIbge()).replace(' ', '0')
                        + new SimpleDateFormat("yyMM").format(c.getDataEmissao())
                        + String.format("%14s", c.getEmpresa().getPessoa().getComplemento().getCnpj().replaceAll("\\D", "")).replace(' ', '0')
                        + c.getModeloDocFiscal().getCodigo() + String.format("%03d", Integer.parseInt(c.getSerie().trim()))
                        + String.format("%09d", c.getNumero().longValue()) + c.getPeriodoEmissaoCte().getTipoEmissaoCTe().getCodigo()
                        + String.format("%08d", c.getCodChaveAcesso());
                // The check digit is computed over the key built so far, appended as its last
                // part, and also stored on its own.
                int dv = UtilityNFe.digitoModulo11(chave);
                c.setChaveCte(chave + dv);
                c.setDigitoVerificador(String.valueOf(dv));
            }
        }
    }

    /**
     * Unlike the other calls, the environment and the state come from the arguments, not from the
     * billing options or the logged-in company.
     */
    public CteConsultaStatusServ.EncapsuledMessageRec consultaStatusServicoV300(CteConstTipoAmbiente tpAmb, UnidadeFederativa uf, TipoEmissaoCTe tipoEmissao) throws CteException, ExceptionCertificado {
        return new UtilSefazCteConsultaStServicoV300().verificarStatusServico(getConfConexaoCTe(uf), tpAmb, getCodUf(uf), VERSAO, tipoEmissao);
    }

    public CteRecepcao.EncapsuledMessageRec envioLoteV300(LoteFaturamentoCTe lote) throws CteException, ExceptionCertificado {
        // Keys are made before sending so that every CT-e in the lot carries one; the helper is
        // built with the current billing options on each call.
        gerarChaves(lote);
        UnidadeFederativa uf = getUfEmpresa();
        return new UtilSefazEnviaLote_v300(getTipoAmbiente(), VERSAO, StaticObjects.getOpcoesFaturamentoTransp()).enviaLoteFaturamento(getConfConexaoCTe(uf), getCodUf(uf), lote);
    }

    public CteConsRetRecepcaoLote.EncapsuledMessageRec consultaRetLoteV300(LoteFaturamentoCTe lote) throws CteException, ExceptionCertificado {
        UnidadeFederativa uf = getUfEmpresa();
        return new UtilSefazCteConsultaLoteV300().consultaLoteFaturamento(getConfConexaoCTe(uf), getTipoAmbiente(), getCodUf(uf), VERSAO, lote);
    }

    public CteConsultaCte.EncapsuledMessageRec consultaSituacaoCteV300(Cte cte) throws CteException, ExceptionCertificado {
        UnidadeFederativa uf = getUfEmpresa();
        return new UtilSefazCteConsultaCteV300().consultaSituacaoCte(getConfConexaoCTe(uf), getTipoAmbiente(), getCodUf(uf), VERSAO, cte);
    }

    public CteCancelamento.EncapsuledMessageRec cancelaCTeV300(EvtCTeCancelamento cancelamento, EvtCTeCartaCorrecao cartaCorrecao) throws CteException, ExceptionCertificado {
        UnidadeFederativa uf = getUfEmpresa();
        return new UtilSefazCteCancelaV300().cancelarCTe(getConfConexaoCTe(uf), getTipoAmbiente(), getCodUf(uf), VERSAO, cancelamento, cartaCorrecao);
    }

    /**
     * The environment of the transport billing options: production when it says so, else
     * homologation.
     */
    private CteConstTipoAmbiente getTipoAmbiente() {
        Short tipo = StaticObjects.getOpcoesFaturamentoTransp().getTipoAmbiente();
        // The null check comes first, so an unset option is never compared and falls through to
        // homologation.
        if (tipo != null && tipo == EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_PRODUCAO.getValue()) {
            return CteConstTipoAmbiente.AMBIENTE_PRODUCAO;
        }
        return CteConstTipoAmbiente.AMBIENTE_HOMOLOGACAO;
    }

    private UnidadeFederativa getUfEmpresa() {
        // Follows the logged-in company's person, address and city to its state. That state sets
        // the endpoints and key prefix for every call here except the status query.
        return StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
    }

    private int getCodUf(UnidadeFederativa uf) {
        // The IBGE code is kept as text and parsed, so "09" becomes 9; a non-numeric code throws
        // NumberFormatException.
        return Integer.parseInt(uf.getCodIbge());
    }
}
