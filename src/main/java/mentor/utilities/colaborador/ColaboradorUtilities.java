/*
 * Static helpers that look up collaborator records and work out the salary used for vacation and
 * termination pay. Each lookup builds a BaseCriteria on the collaborator DAO's value class,
 * matching the registration number passed through ToolString.refina. Some lookups also filter by
 * company, collaborator type or active flag. When nothing is found, a lookup throws
 * ColaboradorNotFoundException instead of returning null. The salary methods first initialize the
 * collaborator and its salary type, then ask the collaborator service for the highest salary in
 * the period and scale it by the salary type code.
 */
package mentor.utilities.colaborador;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.MediaFeriasColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.hibernate.Hibernate;

public class ColaboradorUtilities {

   private static final TLogger logger = TLogger.get(ColaboradorUtilities.class);

   /**
    * With a null id the interactive finder picks the record; otherwise it is loaded by primary
    * key. Either way a null result raises ColaboradorNotFoundException before any initialization
    * is attempted.
    */
   public static Colaborador findColaborador(Long idColaborador) throws ExceptionService,
      ColaboradorNotFoundException {
      Colaborador colaborador = null;
      try {
         if (idColaborador == null) {
            colaborador = (Colaborador) FinderFrame.findOne(DAOFactory.getInstance().getColaboradorDAO());
         } else {
            colaborador = (Colaborador) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getColaboradorDAO(), idColaborador);
         }
         if (colaborador == null) {
            throw new ColaboradorNotFoundException("Colaborador inexistente!");
         }
         // Uses initialization level 1 here, while inicializarColaborador uses level 0.
         Service.initialize(DAOFactory.getInstance().getColaboradorDAO(), colaborador, 1);
         return colaborador;
      } catch (ExceptionService ex) {
          logger.error(ex.getClass(), ex);
          throw new ExceptionService("Erro ao pesquisar Colaborador!");
      }
   }
   
   /**
    * Changes the vacation record itself: the service result is stored as its nominal salary. The
    * return value adds one twelfth of the summed vacation averages, e.g. salary 3000.0 with
    * averages 600.0 and 600.0 gives 3000.0 + 1200.0 / 12.0 = 3100.0.
    */
   public static Double atualizarMaiorSalarioFerias(FeriasColaborador ferias, Colaborador c, Date periodo) throws ExceptionService {
            Double valorSalario = 0.0;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("ferias", ferias);
            r.setAttribute("periodo", periodo);
            r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());

            valorSalario = (Double) CoreServiceFactory.getServiceFeriasColaborador().execute(r, "atualizarMaiorSalarioFerias");
            ferias.setSalarioNominal(valorSalario);
               
            Double valorMediaFerias = 0.0;
            // A null or empty average list, or entries with a null value, add nothing, so the
            // result is then just the service salary.
            if (ferias.getMediaFeriasColaborador() != null && !ferias.getMediaFeriasColaborador().isEmpty()) {
                for (MediaFeriasColaborador media : ferias.getMediaFeriasColaborador()) {
                    if (media.getValor() != null) {
                        valorMediaFerias += media.getValor();
                    }
                }
            }
            return valorSalario + (valorMediaFerias / 12.0);
   }

    /**
     * Matches the normalized registration number within one company; the unique-result search
     * returns at most one collaborator.
     */
    public static Colaborador findColaboradorNumeroRegistro(String numeroRegistro, Long idEmpresa) throws ExceptionService, ColaboradorNotFoundException {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getColaboradorDAO().getVOClass());
        bc.and().equal("numeroRegistro", ToolString.refina(numeroRegistro));
        bc.and().equal("empresa.identificador", idEmpresa);
        Colaborador colaborador = (Colaborador) Service.executeSearchUniqueResult(bc);
        if (colaborador == null) {
            throw new ColaboradorNotFoundException("Colaborador Inexistente para o Numero de Registro: " + numeroRegistro);
        }
        return colaborador;
    }

    /**
     * Same lookup as the company-scoped version, but it rejects the EMPREGADO and MENOR_APRENDIZ
     * collaborator types.
     */
    public static Colaborador findColaboradorNumeroRegistroAutonomo(String numeroRegistro, Long idEmpresa) throws ExceptionService, ColaboradorNotFoundException {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getColaboradorDAO().getVOClass());
        bc.and().equal("numeroRegistro", ToolString.refina(numeroRegistro));
        bc.and().equal("empresa.identificador", idEmpresa);
        bc.and().notEqual("tipoColaborador.identificador", EnumConstTipoColaborador.EMPREGADO.getValue());
        bc.and().notEqual("tipoColaborador.identificador", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        Colaborador colaborador = (Colaborador) Service.executeSearchUniqueResult(bc);
        if (colaborador == null) {
            throw new ColaboradorNotFoundException("Colaborador Inexistente para o Numero de Registro: " + numeroRegistro);
        }
        return colaborador;
    }

    /**
     * Registration lookup for terminations. It excludes the AUTONOMO and AUTONOMO_FRETE types, so
     * only the types the autonomous lookup rejects can match here.
     */
    public static Colaborador findColaboradorRecisao(String numeroRegistro, Long idEmpresa) throws ExceptionService, ColaboradorNotFoundException {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getColaboradorDAO().getVOClass());
        bc.and().equal("numeroRegistro", ToolString.refina(numeroRegistro));
        bc.and().equal("empresa.identificador", idEmpresa);
        bc.and().notEqual("tipoColaborador.identificador", EnumConstTipoColaborador.AUTONOMO.getValue());
        bc.and().notEqual("tipoColaborador.identificador", EnumConstTipoColaborador.AUTONOMO_FRETE.getValue());
        Colaborador colaborador = (Colaborador) Service.executeSearchUniqueResult(bc);
        if (colaborador == null) {
            throw new ColaboradorNotFoundException("Colaborador Inexistente para o Numero de Registro: " + numeroRegistro);
        }
        return colaborador;
    }

    /**
     * Searches across all companies with no company filter.
     */
    public static Colaborador findColaboradorNumeroRegistro(String numeroRegistro) throws ExceptionService, ColaboradorNotFoundException {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getColaboradorDAO().getVOClass());
        bc.and().equal("numeroRegistro", ToolString.refina(numeroRegistro));
        Colaborador colaborador = (Colaborador) Service.executeSearchUniqueResult(bc);
        if (colaborador == null) {
            throw new ColaboradorNotFoundException("Colaborador Inexistente para o Numero de Registro: " + numeroRegistro);
        }
        return colaborador;
    }

    /**
     * Returns every collaborator with this registration number as a raw List. A null or empty
     * result is turned into ColaboradorNotFoundException, so callers never receive an empty list.
     */
    public static List findColaboradoresNumeroRegistro(String numeroRegistro) throws ExceptionService, ColaboradorNotFoundException {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getColaboradorDAO().getVOClass());
        bc.and().equal("numeroRegistro", ToolString.refina(numeroRegistro));
        List retorno = Service.executeSearch(bc);
        if (retorno != null && !retorno.isEmpty()) {
            return retorno;
        }
        throw new ColaboradorNotFoundException("Colaborador Inexistente para o Numero de Registro: " + numeroRegistro);
    }

    /**
     * Adds an active-flag condition, compared against the short value 1, so inactive collaborators
     * produce the "Inexistente ou Inativo" exception.
     */
    public static Colaborador findColaboradorNumeroRegistroAtivo(String numeroRegistro, Long idEmpresa) throws ExceptionService, ColaboradorNotFoundException {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getColaboradorDAO().getVOClass());
        bc.and().equal("numeroRegistro", ToolString.refina(numeroRegistro));
        bc.and().equal("empresa.identificador", idEmpresa);
        bc.and().equal("ativo", (short) 1);
        Colaborador colaborador = (Colaborador) Service.executeSearchUniqueResult(bc);
        if (colaborador == null) {
            throw new ColaboradorNotFoundException("Colaborador Inexistente ou Inativo para o Numero de Registro: " + numeroRegistro);
        }
        return colaborador;
    }

    /**
     * Active-only lookup without a company filter.
     */
    public static Colaborador findColaboradorNumeroRegistroAtivo(String numeroRegistro) throws ExceptionService, ColaboradorNotFoundException {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getColaboradorDAO().getVOClass());
        bc.and().equal("numeroRegistro", ToolString.refina(numeroRegistro));
        bc.and().equal("ativo", (short) 1);
        Colaborador colaborador = (Colaborador) Service.executeSearchUniqueResult(bc);
        if (colaborador == null) {
            throw new ColaboradorNotFoundException("Colaborador Inexistente ou Inativo para o Numero de Registro: " + numeroRegistro);
        }
        return colaborador;
    }

    @SuppressWarnings("fallthrough")
    public static Double getUltimoSalarioFerias(Colaborador colaborador, Date periodoInicial) throws ExceptionService {
        // The salary type must be initialized before its code is read below.
        inicializarColaborador(colaborador);        
        String cod = colaborador.getTipoSalario().getCodigo();
        // The code is parsed as an integer, so a non-numeric code throws NumberFormatException
        // before any lookup.
        Integer codigo = new Integer(cod);
        Double valor = 0.0;
        switch (codigo) {
            case 1://Tipo Salario: Mensalista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;
            case 2://Quinzenalista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;
            case 3://Semanalista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;
            case 4://Diarista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                // Daily rate times working days, e.g. 100.0 with 30 days gives 3000.0.
                valor = valor * colaborador.getDiasJornada();
                
                return valor;
            case 5://Horista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                // Hourly rate times the fixed 220, e.g. 15.5 gives 3410.0, then rounded to two
                // decimals.
                valor = valor * 220;
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                return valor;
            // No salary lookup is made for these codes; the initial 0.0 is returned.
            case 6://Tarefado 
                
                return valor;
            case 7://Comissionista 
                
                return valor;
            default:
                return valor;
        }
    }

    /**
     * Passes the collaborator and the period to the collaborator service under the keys
     * "colaborador" and "periodo". The service result is cast to Double.
     */
    private static Double findVrSalarioMaiorColaboradorSalarioNoPeriodo(Colaborador c, Date periodoInicial) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", c);
        r.setAttribute("periodo", periodoInicial);
        Double vrSalario = 0.0;
        try {
            // A service failure is logged and passed on to the caller, which never receives 0.0
            // for a failed lookup.
            vrSalario = (Double) ServiceFactory.getColaboradorService().execute(r, "findVrSalarioMaiorColaboradorSalarioNoPeriodo");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(),ex);
            throw ex;
        }
        return vrSalario;
    }

    /**
     * Each object is initialized only when Hibernate reports it is not yet loaded. The
     * collaborator comes first because the salary type is read from it.
     */
    private static void inicializarColaborador(Colaborador colaborador) throws ExceptionService {
        if (!Hibernate.isInitialized(colaborador)) {
            Service.initialize(DAOFactory.getInstance().getColaboradorDAO(), colaborador, 0);           
        }
        if (!Hibernate.isInitialized(colaborador.getTipoSalario())) {
            Service.initialize(DAOFactory.getInstance().getTipoSalarioDAO(), colaborador.getTipoSalario(), 0);          
        }
    }

    /**
     * Same salary-type rules as the vacation version, except for code 5, which uses the
     * collaborator's own hours per day and working days instead of the fixed 220.
     */
    public static Double getUltimoSalarioRecisao(Colaborador colaborador, Date periodoInicial) throws ExceptionService {
        inicializarColaborador(colaborador);        
        String cod = colaborador.getTipoSalario().getCodigo();
        Integer codigo = new Integer(cod);
        Double valor = 0.0;
        switch (codigo) {
            case 1://Tipo Salario: Mensalista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;
            case 2://Quinzenalista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;
            case 3://Semanalista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;
            case 4://Diarista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor * colaborador.getDiasJornada();
                return valor;
            case 5://Horista
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                // E.g. an hourly rate of 10.0, 8 hours per day and 30 working days gives 10.0 * 8
                // * 30 = 2400.0, rounded to two decimals.
                valor = valor * colaborador.getHorasTrabDia() * colaborador.getDiasJornada();
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                return valor;
            // As in the vacation version, these codes and any unknown code return 0.0 without
            // querying the service.
            case 6://Tarefado 
                
                return valor;
            case 7://Comissionista               
               
                return valor;
            default:
                return valor;
        }
    }

}
