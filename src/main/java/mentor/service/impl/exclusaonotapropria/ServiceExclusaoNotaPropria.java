/*
 * Exposes three exclusion operations that the service layer calls by name through the constants.
 * salvarConfirmarExclusaoNF validates and deletes the notes and returns the ones kept.
 * inutilizacaoNumeracaoNfeExclusaoNF voids the numbering at SEFAZ and saves the exclusion with the
 * returned voiding record. alterarStatusNFeDenegada copies that record's status and motive onto
 * the kept notes, so it needs the record to be set first.
 */
package mentor.service.impl.exclusaonotapropria;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import nfe.exception.NFeException;
import nfe.model.AuxRetornoSefaz;

public class ServiceExclusaoNotaPropria extends Service {

    /**
     * Each constant's value is the name of the method it invokes.
     */
    public static final String SALVAR_CONFIRMAR_EXCLUSAO_NF = "salvarConfirmarExclusaoNF";
    public static final String INUTILIZAR_NUMERACAO_NFE_EXCLUSAO_NF = "inutilizacaoNumeracaoNfeExclusaoNF";
    public static final String ALTERAR_STATUS_NFE_DENEGADAS = "alterarStatusNFeDenegada";


    /**
     * Returns the list of notes that were kept (denied, or linked to an NFC-e cash control), for a
     * later call to alterarStatusNFeDenegada.
     */
    public Object salvarConfirmarExclusaoNF(CoreRequestContext c) throws NFeException, ExceptionService, ExceptionCertificado {
        ExclusaoNotaPropria vo = (ExclusaoNotaPropria) c.getAttribute("exclusaoNotaPropria");
        OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) c.getAttribute("opcoesFaturamento");
        EmpresaFinanceiro empresaFin = (EmpresaFinanceiro) c.getAttribute("empresaFin");
        Usuario user = (Usuario) c.getAttribute("usuario");
        
        List<NotaFiscalPropria> notasDenegadas = new AuxExclusaoNotaPropria().processarExclusaoNotaPropria(vo, opcoesFaturamento);
        
        return notasDenegadas;
        
    }

    public Object inutilizacaoNumeracaoNfeExclusaoNF(CoreRequestContext c) throws NFeException, ExceptionService, ExceptionDatabase, ExceptionCertificado {
        ExclusaoNotaPropria vo = (ExclusaoNotaPropria) c.getAttribute("exclusaoNotaPropria");
        VersaoNFe versaoNFe = (VersaoNFe) c.getAttribute("versaoNFe");
        Empresa empresa = (Empresa) c.getAttribute("empresa");
         
        // Version and company come from the caller's context, while billing options and
        // certificate settings come from StaticObjects.
        CoreRequestContext core = CoreRequestContext.newInstance().setAttribute("inutilizacaoNFe", vo.getInutilizacaoNumNfe()).setAttribute("empresa", empresa).setAttribute("versaoNFe", versaoNFe);
        core.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        core.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());

        AuxRetornoSefaz retorno = CoreServiceFactory.getServiceSefazNFe().inutilizarNumNFe(core);

        // The reply's auxiliary object is taken as the updated voiding record. After the exclusion
        // is saved, that auxiliary object is replaced with the saved exclusion, so the caller gets
        // the SEFAZ reply and the persisted record together.
        vo.setInutilizacaoNumNfe((InutilizacaoNumeracaoNFe) retorno.getAuxiliar());
        vo = (ExclusaoNotaPropria) DAOFactory.getInstance().getDAOExclusaoNotaPropria().saveOrUpdate(vo);
        retorno.setAuxiliar(vo);

        return retorno;
    }
    
    public void alterarStatusNFeDenegada(CoreRequestContext c) throws ExceptionService {
        ExclusaoNotaPropria vo = (ExclusaoNotaPropria) c.getAttribute("exclusaoNotaPropria");
        // Expected to be the list returned by salvarConfirmarExclusaoNF, whose notes are detached
        // from the session.
        List<NotaFiscalPropria> notasDenegadas = (List<NotaFiscalPropria>) c.getAttribute("notasDenegadas");
        
        new AuxExclusaoNotaPropria().alterarStatusNFeDenegada(notasDenegadas, vo);
    }
}
