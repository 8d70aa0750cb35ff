/*
 * Each public method reads its input from CoreRequestContext attributes, builds a new helper for
 * that one exchange and returns the helper's result as Object. The private getters read
 * StaticObjects and the database again on every call, so the service holds no state. A change to
 * the billing options or to the logged company applies to the next call. The version is read while
 * the helper's arguments are built, so a missing version stops the call before anything is sent.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteConsultaStatusServ;
import manifestocteeletronico.services.ManifestoCteRecepcaoSinc;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The exchanges of the manifests (MDF-e) with the tax authority, with the environment and version
 * of the manifest billing options and the connection settings of the logged company's state.
 */
public class ServiceSefazManifestoCte extends CoreService {

    public Object faturarLoteFaturamentoNormal(CoreRequestContext request) throws ManifestoCteException {
        LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) request.getAttribute("loteFaturamento");
        // Arguments are evaluated left to right: environment, version (which throws when missing)
        // and options first, then the connection rows are queried and the state code parsed.
        return new UtilSefazManifestoCteLote(getTipoAmbiente(), getVersao(), getOpcoes()).enviaLoteFaturamento(getConfConexao(), getCodUF(), lote);
    }

    public Object faturarLoteFaturamentoContingencia(CoreRequestContext request) throws ManifestoCteException {
        LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) request.getAttribute("loteFaturamento");
        return new UtilSefazManifestoCteLote(getTipoAmbiente(), getVersao(), getOpcoes()).enviaLoteFaturamentoContingencia(getConfConexao(), getCodUF(), lote);
    }

    public Object consultarLoteFaturamento(CoreRequestContext request) throws ManifestoCteException {
        LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) request.getAttribute("loteFaturamento");
        return new UtilSefazConsultaManifestoCte().consultarLoteFaturamento(getConfConexao(), getTipoAmbiente(), getCodUF(), getVersao(), lote);
    }

    /**
     * The synchronous send of the batch's manifest.
     */
    public Object faturarMdfeSinc(CoreRequestContext request) throws ManifestoCteException, ExceptionService {
        LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) request.getAttribute("loteFaturamento");
        // Only the first manifest of the batch is sent; an empty list throws
        // IndexOutOfBoundsException.
        ManifestoCteEletronico manifesto = lote.getManifestoCte().get(0);
        ManifestoCteRecepcaoSinc sinc = new ManifestoCteRecepcaoSinc();
        ManifestoCteRecepcaoSinc.EncapsuledMessageRec e = sinc.prepareMessage(
                new UtilSefazManifestoCteLote(getTipoAmbiente(), getVersao(), getOpcoes()).getMdfe(manifesto, getTipoAmbiente()), getCodUF());
        // recepcaoSinc gets the prepared message, and that same object is what the caller gets
        // back, with the batch set as its auxiliary after the send.
        sinc.recepcaoSinc(e);
        e.setAuxiliar(lote);
        return e;
    }

    public Object enviarLoteEvento(CoreRequestContext request) throws ManifestoCteException {
        LoteEventoManifestoCte lote = (LoteEventoManifestoCte) request.getAttribute("loteEvento");
        return new UtilSefazEventosManifestoCte().enviarEnvento(getConfConexao(), getTipoAmbiente(), getCodUF(), getVersao(), lote);
    }

    public Object consultarStatusServico(CoreRequestContext request) throws ManifestoCteException {
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        ManifestoCteConstTipoAmbiente tipoAmbiente = (ManifestoCteConstTipoAmbiente) request.getAttribute("tipoAmbiente");
        // Unlike the other calls, the state and environment come from the request, not from the
        // logged company and the billing options.
        return new ManifestoCteConsultaStatusServ().consultaStatusServico(Integer.parseInt(uf.getCodIbge()), tipoAmbiente);
    }

    private OpcoesFaturamentoManifestoCte getOpcoes() {
        return StaticObjects.getOpcoesFaturamentoManifestoCte();
    }

    private ManifestoCteConstTipoAmbiente getTipoAmbiente() {
        Short tipo = getOpcoes().getTipoAmbiente();
        // The null check comes first because comparing a null Short with 1 would unbox it and
        // throw; null or any value other than 1 selects homologation.
        return tipo != null && tipo == 1 ? ManifestoCteConstTipoAmbiente.AMBIENTE_PRODUCAO : ManifestoCteConstTipoAmbiente.AMBIENTE_HOMOLOGACAO;
    }

    private String getVersao() throws ManifestoCteException {
        // A missing version record and a record without version text raise the same message.
        if (getOpcoes().getVersaoManifestoCte() == null || getOpcoes().getVersaoManifestoCte().getVersao() == null) {
            throw new ManifestoCteException("Informe a versão do Manifesto CTe nas Opções de Faturamento do Manifesto CTe.");
        }
        return getOpcoes().getVersaoManifestoCte().getVersao();
    }

    private UnidadeFederativa getUF() {
        return StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
    }

    private int getCodUF() {
        // The IBGE code text is parsed as an int, so "35" becomes 35; a non-numeric code throws
        // NumberFormatException.
        return Integer.parseInt(getUF().getCodIbge());
    }

    /**
     * The connection settings (one an emission type) of the logged company's state.
     */
    private List<ConfConexaoManifestoCteUF> getConfConexao() {
        // All rows of the state come back in identifier order; a state with no settings gives an
        // empty list, which is passed on to the helpers as it is.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ConfConexaoManifestoCteUF c where c.unidadeFederativa = :uf order by c.identificador")
                .setParameter("uf", getUF())
                .list();
    }
}
