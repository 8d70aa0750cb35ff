/*
 * Manages enrolment of collaborators in the "BEM" emergency benefit, which reduces working hours
 * and salary or suspends the contract, and keeps their records and eSocial pre-events in step. A
 * header CadastroReducaoSuspensaoContrato holds the dates and day count. Each
 * CadastroReducaoColaborador line links the header to one Colaborador and holds a reduction
 * percentage, a reduced salary record, a return salary record and an absence record. Public
 * methods read their input from a CoreRequestContext and cover these steps: saving the enrolment,
 * creating the start and return salary changes that feed the 2206 alteration, building the absence
 * for suspensions, moving dates, and deleting, which undoes the colaborador changes and removes
 * unsent pre-events. Salary and daily hours are cut and later restored by the same percentage, so
 * the reduce and return helpers are inverses of each other.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoAdesao;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AfastamentoRais;
import com.touchcomp.basementor.model.vo.CadastroEstabilidadesColaboradores;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import com.touchcomp.basementor.model.vo.CadastroReducaoSuspensaoContrato;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocMotivoAfastamento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.MediaAfastamentoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoSefip;
import com.touchcomp.basementor.model.vo.TipoEstabilidade;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.calculofolha.UtilCalculoFolhaPagamento;

public class ServiceCadastroReducaoSuspensaoContrato extends CoreService {

    /**
     * Each value is exactly the name of one public method of this class. This matches how this
     * code calls service operations through execute(request, name).
     */
    public static final String BUSCAR_COLABORADORES_ATIVOS = "buscarColaboradoresAtivos";
    public static final String BUSCAR_ULTIMOS_SALARIOS = "buscarUltimosSalarios";
    public static final String SALVAR_CADASTRO_ADESAO = "salvarCadastroAdesao";
    public static final String EXCLUIR_CADASTRO_ADESAO = "excluirCadastroAdesao";
    public static final String EXCLUIR_REDUCAO_ADESAO_INDIVIDUAL = "excluirReducaoAdesaoIndividual";
    public static final String GERAR_2206_REDUCAO_CONTRATO = "gerar2206ReducaoContrato";
    public static final String GERAR_2206_REDUCAO_CONTRATO_RETORNO = "gerar2206ReducaoContratoRetorno";
    public static final String GERAR_EVENTO_2230_BENEFICIO_EMERGENCIAL = "gerarEvento2230BeneficioEmergencial";
    public static final String GERAR_ALTERAR_DATA = "gerarAlteracaoDatas";
    public static final String EFETUAR_ANALISE_BEM = "efetuarAnaliseBem";
    public static final String SALVAR_ALTERACAO_BEM = "salvarAlteracaoBem";

    /**
     * PESQUISA O COLABORADORES ATIVOS DA EMPRESA INFORMADA NO PARAMETRO
     */
    public List buscarColaboradoresAtivos(CoreRequestContext r) {
        // The empresa attribute is the only filter input and must be set on the request.
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        return getColaboradoresAtivos(empresa);
    }

    /**
     * Active means the ativo flag is 1 and there is no dismissal date. Only the employee and
     * minor-apprentice collaborator types qualify.
     */
    private List getColaboradoresAtivos(Empresa empresa) {
        String hql = " from Colaborador c " +
                " where  c.empresa = :empresa " +
                " and  c.ativo = :sim " +
                " and  c.dataDemissao is null " +
                " and  (c.tipoColaborador.identificador = :empregado or c.tipoColaborador.identificador = :menorAprendiz ) ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("sim", (short) 1)
                .setParameter("empresa", empresa)
                .setParameter("empregado", EnumConstTipoColaborador.EMPREGADO.getValue())
                .setParameter("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())
                .list();
    }

    /**
     * BUSCA OS ULTIMOS 3 SALARIOS DOS COLABORADORES
     */
    public List buscarUltimosSalarios(CoreRequestContext r) {
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        return getUltimosSalarios(c);
    }

    /**
     * Despite the name, this returns MovimentoFolha payroll movements, not ColaboradorSalario
     * records. It selects the colaborador's finalized movements of the regular payroll calculation
     * type with status code 1, newest period end first. setMaxResults caps the result at three.
     */
    private List getUltimosSalarios(Colaborador c) {
        Double valorSalario = 0.0;
        List movs = new ArrayList();
        String hql = " select mov " +
                " from MovimentoFolha mov " +
                " where  mov.colaborador = :colaborador " +
                " and  mov.finalizado = :sim " +
                " and  mov.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaDePagamento " +
                " and  mov.statusFolha.codigo = :folhaNormal " +
                " order by mov.aberturaPeriodo.dataFinal " +
                " DESC ";
        movs = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", c)
                .setShort("folhaDePagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setShort("sim", (short) 1)
                .setShort("folhaNormal", (short) 1)
                .setMaxResults(3)
                .list();
        // An empty list is returned instead of null when nothing matches, so callers can iterate
        // over the result directly.
        if (movs != null && !movs.isEmpty()) {
            return movs;
        }
        return new ArrayList();
    }

    /**
     * SALVA O CADASTRO DE ADESAO AO PROGRAMA "BENEFICIO EMERGENCIAL"
     * REALIZA A ALTERACAO DOS DADOS NO COLABORADOR ASSOCIADO AO CADASTRO, OS CAMPOS ENCONTRAM SE NA GUIA "BEM"
     * GERA A ESTABILIDADE RELATIVA AO AFASTAMENTO/REDUCAO DE JORNADA + SALARIO
     */
    public Object salvarCadastroAdesao(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        // Each colaborador gets the header's dates and day count, but the adhesion type and
        // percentage come from its own line.
        CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) r.getAttribute("vo");
        for (Object ob : vo.getReducoes()) {
            CadastroReducaoColaborador cadastro = (CadastroReducaoColaborador) ob;
            Colaborador colaborador = cadastro.getColaborador();
            /*Alterando os dados do cadastro do colaborador relativo ao programa*/
            colaborador.setAderidoBeneficioEmergencial(((short) 1));
            colaborador.setTipoAdesao(cadastro.getTipoAdesao());
            colaborador.setDataInicioBeneficio(vo.getDataInicioAdesao());
            colaborador.setDataFinalBeneficio(vo.getDataFinal());
            colaborador.setDataAcordoBeneficio(vo.getDataAcordo());
            // The schedule is replaced only when the header has one; otherwise each colaborador
            // keeps the schedule it already has.
            if (vo.getHorario() != null) {
                colaborador.setHorarioTrabalho(vo.getHorario());
            }
            colaborador.setDiasAdesao(vo.getQtadeDias());
            colaborador.setPercReducao(cadastro.getPercentualReducao());
            /*Cria estabilidade para o funcionario por conta da reducao de jornada*/
            criarEstabilidade(cadastro);
            // criarEstabilidade only attaches a new stability object to the line; nothing here
            // saves it directly. Each save builds a fresh object, which replaces any earlier
            // stability reference on that line.
            CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
        }
        /*Persitindo o objeto principal*/
        vo = (CadastroReducaoSuspensaoContrato) CoreDAOFactory.getInstance().getDAOCadastroReducaoSuspensaoContrato().saveOrUpdate(vo);
        return vo;
    }

    /**
     * EXCLUI O CADASTRO DE ADESAO AO "BEM" E RESTAURA OS DADOS DOS COLABORADORES
     */
    public void excluirCadastroAdesao(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        // The colaborador fields are reset line by line before the header is deleted. If a sent
        // eSocial event raises ExceptionService, the loop stops before the delete, and
        // saveOrUpdate has already been called for the colaboradores processed before it.
        CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) r.getAttribute("vo");
        for (CadastroReducaoColaborador red : vo.getReducoes()) {
            Colaborador colaborador = red.getColaborador();
            /*Colocando os campos do funcionrário para o estado original*/
            colaborador.setAderidoBeneficioEmergencial((short) 0);
            colaborador.setDataInicioBeneficio(null);
            colaborador.setDataFinalBeneficio(null);
            colaborador.setDataAcordoBeneficio(null);
            colaborador.setDiasAdesao(0L);
            colaborador.setPercReducao(0.0);
            // Hours are divided back only while a reduced salary exists and no return salary does,
            // because creating the return salary already restored the hours. Example: 6 hours at a
            // 25 percent cut become 6 / 75 * 100 = 8.
            if (red.getColaboradorSalario() != null && red.getColaboradorSalarioRetorno() == null) {
                colaborador.setHorasTrabDia(ContatoFormatUtil.arrredondarNumero(colaborador.getHorasTrabDia() /
                        (100.0 - red.getPercentualReducao()) * 100.0, 4));
            }
            // The two branches are exclusive. With a reduced salary, its 2206 pre-event is checked
            // and the salary goes back to the pre-reduction value. The absence pre-events are
            // checked only when there is no reduced salary.
            if (red.getColaboradorSalario() != null) {
                verificarEventoJaEnviado(red.getColaboradorSalario());
                colaborador.setValorSalario(red.getColaboradorSalario().getValorSalarioAnterior());
            } else if (red.getAfastamentoColaborador() != null) {
                verificarAfastamentoEnviado(red.getAfastamentoColaborador());
            }
            CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
        }
        // The header is deleted only after every line's colaborador has been restored and saved.
        CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAOCadastroReducaoSuspensaoContrato(), vo);
    }

    /**
     * PERMITE A EXCLUSÃO INDIVIDUAL DA REDUÇÃO DO COLABORADOR
     * RESTAURA DADOS DO COLABORADOR
     */
    public void excluirReducaoAdesaoIndividual(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        // Performs the same restoration as excluirCadastroAdesao on a list of lines. Each line is
        // deleted right after its colaborador is saved, and the header is kept.
        List adesoes = (List) r.getAttribute("list");
        for (Object adesoe : adesoes) {
            CadastroReducaoColaborador reducao = (CadastroReducaoColaborador) adesoe;
            Colaborador colaborador = reducao.getColaborador();
            /*Colocando os campos do funcionrário para o estado original*/
            colaborador.setAderidoBeneficioEmergencial((short) 0);
            colaborador.setDataInicioBeneficio(null);
            colaborador.setDataFinalBeneficio(null);
            colaborador.setDataAcordoBeneficio(null);
            colaborador.setDiasAdesao(0L);
            colaborador.setPercReducao(0.0);
            if (reducao.getColaboradorSalario() != null && reducao.getColaboradorSalarioRetorno() == null) {
                colaborador.setHorasTrabDia(ContatoFormatUtil.arrredondarNumero(colaborador.getHorasTrabDia() /
                        (100.0 - reducao.getPercentualReducao()) * 100.0, 4));
            }
            if (reducao.getColaboradorSalario() != null) {
                verificarEventoJaEnviado(reducao.getColaboradorSalario());
                colaborador.setValorSalario(reducao.getColaboradorSalario().getValorSalarioAnterior());
            } else if (reducao.getAfastamentoColaborador() != null) {
                verificarAfastamentoEnviado(reducao.getAfastamentoColaborador());
            }
            CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
            CoreDAOFactory.getInstance().getDAOCadastroReducaoColaborador().delete(reducao);
        }
    }

    /**
     * CRIA O SALARIO REDUZIDO DOS COLABORADORES QUE AINDA NAO O POSSUEM
     * E GERA A ALTERACAO CONTRATUAL (2206) NA DATA DE INICIO DA ADESAO
     */
    public void gerar2206ReducaoContrato(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        // Works in two passes. The first pass creates a reduced ColaboradorSalario for each line
        // that lacks one. The second pass requests the 2206 for every line, including lines whose
        // salary already existed. A repeat call therefore requests the events again but creates no
        // second salary record.
        CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) r.getAttribute("vo");
        Usuario usuario = (Usuario) r.getAttribute("usuario");
        for (CadastroReducaoColaborador reducao : vo.getReducoes()) {
            Colaborador colaborador = reducao.getColaborador();
            if (reducao.getColaboradorSalario() == null) {
                /*Registro que conterá informações do salário*/
                ColaboradorSalario cs = new ColaboradorSalario();
                cs.setColaborador(colaborador);
                cs.setColaborador(colaborador);
                cs.setDataCadastro(new Date());
                cs.setFuncao(colaborador.getFuncao());
                cs.setObservacao("");
                // Both period fields take the header start date, which the second pass also sends
                // as dataAlteracao.
                cs.setPeriodo(vo.getDataInicioAdesao());
                cs.setPeriodoDataBase(vo.getDataInicioAdesao());
                /*Verificar se o colaborador é mensalista*/
                if (colaborador.getTipoSalario().getCodigo().equals("1")) {
                    /*Verificar se o colab possui salario cadastrado nesta data, se não possuir vai pegar o maior dentro da lista*/
                    Double valorSalario = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getDataInicioAdesao());
                    /*Colocar aqui o salario com a reducao*/
                    cs.setValorSalario(getValorSalarioReduzido(valorSalario, reducao.getPercentualReducao()));
                    // Keeps the pre-reduction value, which the exclusion methods restore and the
                    // return paths use as a floor. Example: 3000 at 25 percent stores 2250 as the
                    // salary and 3000 here.
                    cs.setValorSalarioAnterior(valorSalario);
                } else {
                    // For salary types other than code "1", the salary is copied unchanged into
                    // both fields, but the daily hours below are still reduced.
                    cs.setValorSalario(colaborador.getValorSalario());
                    cs.setValorSalarioAnterior(colaborador.getValorSalario());
                }
                // intValue truncates the percentage in the note, so 25.5 appears as 25.
                cs.setObservacao("REDUCAO SALARIAL PREVISTA NA MP 936 DE :" + reducao.getPercentualReducao().intValue() + "% INICIAL EM " +
                        ToolDate.dateToStr(vo.getDataInicioAdesao()) + " ATE A DATA " + ToolDate.dateToStr(vo.getDataFinal()));
                // The colaborador's current salary is set to the new record's value, reduced or
                // unchanged.
                colaborador.setValorSalario(cs.getValorSalario());
                reducao.setColaboradorSalario(cs);
                // Example: 8 hours at 25 percent become 8 - 2 = 6, rounded to four decimals.
                colaborador.setHorasTrabDia(getHorasTrabalhadasReduzidas(colaborador.getHorasTrabDia(), reducao.getPercentualReducao()));
                CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
                CoreDAOFactory.getInstance().getDAOCadastroReducaoColaborador().saveOrUpdate(reducao);
            }
        }

        for (CadastroReducaoColaborador reducao : vo.getReducoes()) {
            /*Chamada para service de geração do evento 2206*/
            ColaboradorSalario colaboradorSalario = reducao.getColaboradorSalario();
            // The shared request r is overwritten for each line. After the loop, its vo attribute
            // holds the last colaborador instead of the header.
            r.setAttribute("vo", reducao.getColaborador());
            r.setAttribute("dataAlteracao", vo.getDataInicioAdesao());
            r.setAttribute("obs", colaboradorSalario != null ? colaboradorSalario.getObservacao() : "");
            r.setAttribute("usuario", usuario);
            r.setAttribute("empresa", vo.getEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAlteracaoContrato2206");
        }
    }

    /**
     * CRIA O SALARIO DE RETORNO DOS COLABORADORES QUE AINDA NAO O POSSUEM
     * E GERA A ALTERACAO CONTRATUAL (2206) NA DATA FINAL DA ADESAO
     */
    public void gerar2206ReducaoContratoRetorno(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        // Mirrors gerar2206ReducaoContrato for the end of the period. New return salaries are
        // dated at each line's own dataFinal, while the 2206 requested for every line uses the
        // header's dataFinal as its change date.
        CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) r.getAttribute("vo");
        Usuario usuario = (Usuario) r.getAttribute("usuario");
        for (CadastroReducaoColaborador red : vo.getReducoes()) {
            Colaborador colaborador = red.getColaborador();
            if (red.getColaboradorSalarioRetorno() == null) {
                /*Registro que conterá informações do salário*/
                ColaboradorSalario cs = new ColaboradorSalario();
                cs.setColaborador(colaborador);
                cs.setColaborador(colaborador);
                cs.setDataCadastro(new Date());
                cs.setFuncao(colaborador.getFuncao());
                cs.setObservacao("");
                cs.setPeriodo(red.getDataFinal());
                cs.setPeriodoDataBase(red.getDataFinal());
                /*Verificar se o colaborador é mensalista*/
                if (colaborador.getTipoSalario().getCodigo().equals("1")) {
                    /*Verificar se o colab possui salario cadastrado nesta data, se não possuir vai pegar o maior dentro da lista*/
                    Double valorSalario = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, red.getDataFinal());
                    //Salario de retorno, sem a reducao
                    cs.setValorSalario(getValorSalarioREtorno(valorSalario, (100.0 - red.getPercentualReducao())));
                    // Applies a floor: a restored value below the salary held before the reduction
                    // is raised to it. Example: finding 2200 at the end date gives 2933.33, which
                    // is below 3000, so 3000 is used. No floor applies to a line without a reduced
                    // salary.
                    if (red.getColaboradorSalario() != null) {
                        if (cs.getValorSalario() < red.getColaboradorSalario().getValorSalarioAnterior()) {
                            cs.setValorSalario(red.getColaboradorSalario().getValorSalarioAnterior());
                        }
                    }
                    // Stores the salary found at the end date, not the pre-reduction value.
                    cs.setValorSalarioAnterior(valorSalario);
                } else {
                    cs.setValorSalario(colaborador.getValorSalario());
                    cs.setValorSalarioAnterior(colaborador.getValorSalario());
                }
                cs.setObservacao("FIM DA ADESÃO DA SUSPENSÃO DE JORNADA");
                colaborador.setValorSalario(cs.getValorSalario());
                red.setColaboradorSalarioRetorno(cs);
                // Restores the hours by the same kept-share division, so 6 hours at a 25 percent
                // cut go back to 8.
                colaborador.setHorasTrabDia(getHorasTrabalhadasRetorno(colaborador.getHorasTrabDia(), (100.0 - red.getPercentualReducao())));
                CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
                CoreDAOFactory.getInstance().getDAOCadastroReducaoColaborador().saveOrUpdate(red);
            }
        }
        for (CadastroReducaoColaborador reducao : vo.getReducoes()) {
            /*Chamada para service de geração do evento 2206*/
            ColaboradorSalario colaboradorSalario = reducao.getColaboradorSalarioRetorno();
            r.setAttribute("vo", reducao.getColaborador());
            r.setAttribute("dataAlteracao", vo.getDataFinal());
            r.setAttribute("obs", colaboradorSalario != null ? colaboradorSalario.getObservacao() : "");
            r.setAttribute("usuario", usuario);
            r.setAttribute("empresa", vo.getEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAlteracaoContrato2206");
        }
    }

    /**
     * Subtracts the percentage share and rounds to two decimals. Example: 3000 at 25 gives 3000 -
     * 750 = 2250.
     */
    private Double getValorSalarioReduzido(Double valorSalario, Double percentualReducao) {
        return ContatoFormatUtil.arrredondarNumero(valorSalario - ((valorSalario * percentualReducao) / 100), 2);
    }

    /**
     * Callers pass the kept share (100 minus the cut), not the cut itself. A 100 percent cut makes
     * the divisor zero, and double division then yields infinity before rounding.
     */
    private Double getValorSalarioREtorno(Double valorSalario, Double percentualReducao) {
        return ContatoFormatUtil.arrredondarNumero(valorSalario / percentualReducao * 100, 2);
    }

    /**
     * Uses the same formula as the salary reduction but keeps four decimals. Example: 8 hours at
     * 25 gives 6.
     */
    private Double getHorasTrabalhadasReduzidas(Double horasTrabDia, Double percentualReducao) {
        return ContatoFormatUtil.arrredondarNumero(horasTrabDia - ((horasTrabDia * percentualReducao) / 100), 4);
    }

    /**
     * Inverse of getHorasTrabalhadasReduzidas and also receives the kept share. Example: 6 / 75 *
     * 100 = 8.
     */
    private Double getHorasTrabalhadasRetorno(Double horasTrabDia, Double percentualReducao) {
        return ContatoFormatUtil.arrredondarNumero(horasTrabDia / percentualReducao * 100, 4);
    }

    /**
     * VERIFICA SE O EVENTO JA FOI ENVIADO PARA O ESOCIAL OU NÃO
     */
    private void verificarEventoJaEnviado(ColaboradorSalario colaboradorSalario) throws ExceptionService, ExceptionDatabase {
        // Scans every pre-event of the salary's colaborador, not only those linked to this salary.
        Colaborador colaborador = colaboradorSalario.getColaborador();
        for (EsocPreEvento esocPreEvento : colaborador.getPreEventosEsocial()) {
            if (esocPreEvento.getIdentificador().equals(150614L)) {
                System.out.println("");
            }
            // A pre-event matches only if it is a 2206 in the production environment whose
            // validity start equals the salary period exactly.
            if (esocPreEvento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2206) &&
                    esocPreEvento.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())
                    && esocPreEvento.getDataInicioVal().equals(colaboradorSalario.getPeriodo())) {
                // A matching pre-event whose event was sent successfully stops the whole
                // operation, because it must be excluded first.
                if (esocPreEvento.getEsocEvento() != null && esocPreEvento.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
                    throw new ExceptionService("Evento 2206 do colaborador: " + colaborador.toString() + " já enviado. Faça a Exclusao.");
                }
                // An unsent matching pre-event is removed together with its event, if it has one,
                // so it does not remain after the reduction is undone.
                EsocEvento evento = esocPreEvento.getEsocEvento();
                if (evento != null) {
                    CoreDAOFactory.getInstance().getDAOEsocEvento().delete(evento);
                }
                CoreDAOFactory.getInstance().getDAOEsocPreEvento().delete(esocPreEvento);
            }
        }
    }

    private void verificarAfastamentoEnviado(AfastamentoColaborador af) throws ExceptionService, ExceptionDatabase {
        // Unlike the 2206 check, every pre-event of the absence is handled, with no filter on
        // type, environment or date. Any successfully sent event aborts; the others are deleted
        // together with their event.
        for (EsocPreEvento esocPreEvento : af.getPreEventosEsocial()) {
            if (esocPreEvento.getIdentificador().equals(150614L)) {
                System.out.println("");
            }
            if (esocPreEvento.getEsocEvento() != null && esocPreEvento.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
                throw new ExceptionService("Evento 2230 do colaborador: " + af.getColaborador().toString() + " já enviado. Faça a Exclusao.");
            }
            EsocEvento evento = esocPreEvento.getEsocEvento();
            if (evento != null) {
                CoreDAOFactory.getInstance().getDAOEsocEvento().delete(evento);
            }
            CoreDAOFactory.getInstance().getDAOEsocPreEvento().delete(esocPreEvento);
        }
    }

    /**
     * CRIA A ESTABILIDADE RELATIVA AO AFASTAMENTO
     */
    private void criarEstabilidade(CadastroReducaoColaborador cadastro) throws ExceptionService {
        // The stability starts the day after the line's end date and ends diasAdesao days later,
        // so 60 days end 61 days after dataFinal. Its company is read through the line's back
        // reference to the header, which must be set. The type is the single stability type
        // flagged estabilidadeCalamidade = 1.
        CadastroEstabilidadesColaboradores est = new CadastroEstabilidadesColaboradores();
        est.setColaborador(cadastro.getColaborador());
        est.setDataInicio(ToolDate.nextDays(cadastro.getDataFinal(), 1));
        est.setDataFim(ToolDate.nextDays(est.getDataInicio(), cadastro.getDiasAdesao().intValue()));
        est.setEmpresa(cadastro.getCadastroReducao().getEmpresa());
        est.setDataCadastro(new Date());
        est.setTipoEstabilidade(((TipoEstabilidade) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoEstabilidade(),
                "estabilidadeCalamidade", (short) 1, 0)));
        cadastro.setEstabilidade(est);
    }

    /**
     * GERA O EVENTO 2230
     */
    public void gerarEvento2230BeneficioEmergencial(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        CadastroReducaoSuspensaoContrato voo = (CadastroReducaoSuspensaoContrato) r.getAttribute("vo");
        // A line without an absence gets a complete new one. A line that already has one only has
        // its dates realigned; its salary, averages and codes stay as they are.
        for (CadastroReducaoColaborador reducao : voo.getReducoes()) {
            if (reducao.getAfastamentoColaborador() == null) {
                Colaborador colaborador = reducao.getColaborador();
                AfastamentoColaborador afastamento = new AfastamentoColaborador();
                afastamento.setDataCadastro(new Date());
                afastamento.setColaborador(colaborador);
                // The SEFIP, RAIS and eSocial reason records are looked up by fixed codes, and
                // each lookup yields null when no row matches.
                afastamento.setAfastamentoSefip(getMovimentoSefip("Y"));
                afastamento.setAfastamentoRais(getAfastamentoRais("70"));
                afastamento.setDataAfastamento(reducao.getDataInicio());
                afastamento.setRecolherFgts((short) 1);
                // The return date is the day after the line's end. Stability runs for the header's
                // qtadeDias days past the return date.
                afastamento.setDataRetorno(ToolDate.nextDays(reducao.getDataFinal(), 1));
                afastamento.setDataEstabilidade(ToolDate.nextDays(afastamento.getDataRetorno(), voo.getQtadeDias().intValue()));
                afastamento.setRetornoSefip(getMovimentoSefip("Z5"));
                // The nominal salary is taken at the header's adhesion start date, not at the
                // line's start.
                afastamento.setSalarioNominal(new UtilCalculoFolhaPagamento().findSalarioNominal(colaborador, voo.getDataInicioAdesao()));
                //Calculando medias
                afastamento.setMediaAfastamento(getMediasAfastamento(afastamento));
                afastamento.setBaseCalculoPagamento(afastamento.getSalarioNominal() + afastamento.getValorMedias());
                afastamento.setQtdadeDiasConcedidos(voo.getQtadeDias().intValue());
                afastamento.setDataInicio(reducao.getDataInicio());
                afastamento.setEsocMotivoAfastamento(getAfastamentoESocial("37"));
                afastamento.setDataFinal(reducao.getDataFinal());
                reducao.setAfastamentoColaborador(afastamento);
                // The new absence reaches the database only through the line's saveOrUpdate; no
                // absence DAO is called here.
                CoreDAOFactory.getInstance().getDAOCadastroReducaoColaborador().saveOrUpdate(reducao);
            } else {
                AfastamentoColaborador af = reducao.getAfastamentoColaborador();
                af.setDataInicio(reducao.getDataInicio());
                af.setDataAfastamento(reducao.getDataInicio());
                af.setDataRetorno(ToolDate.nextDays(reducao.getDataFinal(), 1));
                af.setDataFinal(reducao.getDataFinal());
                af.setDataEstabilidade(ToolDate.nextDays(af.getDataRetorno(), voo.getQtadeDias().intValue()));
                reducao.setAfastamentoColaborador(af);
                CoreDAOFactory.getInstance().getDAOCadastroReducaoColaborador().saveOrUpdate(reducao);
            }
        }
    }

    /**
     * PESQUISA O MOVIMENTOSEFIP REFERENTE AO CODIGO INFORMADO
     */
    private MovimentoSefip getMovimentoSefip(String codigo) {
        String hql = " from MovimentoSefip m " +
                " where  m.codigo = :codigo ";
        // uniqueResult gives null when no row matches, and Hibernate throws when more than one row
        // does.
        return (MovimentoSefip) CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("codigo", codigo).uniqueResult();
    }

    private AfastamentoRais getAfastamentoRais(String codigo) {
        String hql = " from AfastamentoRais af " +
                " where af.codigo = :codigo ";
        return (AfastamentoRais) CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("codigo", codigo).uniqueResult();
    }

    private List<MediaAfastamentoColaborador> getMediasAfastamento(AfastamentoColaborador afastamento) throws ExceptionService {
        List<MediaAfastamentoColaborador> mediasFixas;
        // A fresh request is used, so the caller's request attributes are left untouched.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", afastamento.getColaborador());
        request.setAttribute("dataAfastamento", afastamento.getDataAfastamento());
        // The other service returns the average lines; only reference-type averages are
        // recalculated below.
        mediasFixas = (List<MediaAfastamentoColaborador>) CoreServiceFactory.getServiceAfastamentoColaborador().execute(request, "calcularMediasFixasColaborador");
        //Chamando para calcular as medias fixas
        calcularMediasFixas(mediasFixas, afastamento.getColaborador(), afastamento.getDataAfastamento());

        Double valorMedia = 0.0;
        // Each average is linked back to the absence while the values are summed.
        for (MediaAfastamentoColaborador mediasFixa : mediasFixas) {
            valorMedia = valorMedia + mediasFixa.getValor();
            mediasFixa.setAfastamentoColaborador(afastamento);
        }
        // A positive sum is divided by 6 and rounded, so 720 becomes 120. A sum of zero or less is
        // stored without division.
        if (valorMedia > 0.0) {
            afastamento.setValorMedias(ContatoFormatUtil.arrredondarNumero((valorMedia / 6), 2));
        } else {
            afastamento.setValorMedias(valorMedia);
        }
        return mediasFixas;
    }

    private void calcularMediasFixas(List<MediaAfastamentoColaborador> mediasFixas, Colaborador colaborador, Date dataAfastamento) throws ExceptionService {

        for (MediaAfastamentoColaborador media : mediasFixas) {
            // For reference-type averages, the value comes from calcularEventoFerias with the
            // event's default reference at the absence date. It is multiplied by 6 so that the
            // later division by 6 returns the single amount, for example 120 stored as 720. The
            // reference is scaled by 6 as well.
            if (media.getTipoMedia().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                Double valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, media.getTipoCalculoEvento().getEvento(), null, media.getTipoCalculoEvento().getEvento().getValorReferenciaPadrao(), dataAfastamento, dataAfastamento, 0.0);
                //Formatando
                valor = ContatoFormatUtil.arrredondarNumero(valor * 6, 2);
                media.setValor(valor);
                media.setReferencia((media.getTipoCalculoEvento().getEvento().getValorReferenciaPadrao() * 6));
            }
        }
    }

    private EsocMotivoAfastamento getAfastamentoESocial(String codigo) {
        String hql = " from EsocMotivoAfastamento esoc " +
                " where  esoc.codigo = :codigo ";
        return (EsocMotivoAfastamento) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("codigo", codigo).uniqueResult();
    }

    public void gerarAlteracaoDatas(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        // gerar must be non-null, and any value other than 1 makes the method do nothing. The
        // lines come from the lista attribute, and vo supplies only the adhesion type. The new
        // dates are read from each colaborador's benefit fields, which must already hold them.
        Short gerar = (Short) r.getAttribute("gerar");
        List aux = (List) r.getAttribute("lista");
        CadastroReducaoSuspensaoContrato vo = (CadastroReducaoSuspensaoContrato) r.getAttribute("vo");
        if (gerar.equals((short) 1)) {
            for (Object object : aux) {
                CadastroReducaoColaborador red = (CadastroReducaoColaborador) object;
                Colaborador colaborador = red.getColaborador();
                // There are three cases. A reduction line without a return salary gets one created
                // at the colaborador's benefit end date. A reduction line that has one only has
                // its dates moved. Any other adhesion type has its absence dates moved.
                if (red.getColaboradorSalarioRetorno() == null && vo.getTipoAdesao().equals(EnumConstTipoAdesao.ADESAO_REDUCAO.getEnumId())) {
                    /*Registro que conterá informações do salário*/
                    ColaboradorSalario cs = new ColaboradorSalario();
                    cs.setColaborador(colaborador);
                    cs.setColaborador(colaborador);
                    cs.setDataCadastro(new Date());
                    cs.setFuncao(colaborador.getFuncao());
                    cs.setObservacao("");
                    cs.setPeriodo(colaborador.getDataFinalBeneficio());
                    cs.setPeriodoDataBase(colaborador.getDataFinalBeneficio());
                    /*Verificar se o colaborador é mensalista*/
                    if (colaborador.getTipoSalario().getCodigo().equals("1")) {
                        /*Verificar se o colab possui salario cadastrado nesta data, se não possuir vai pegar o maior dentro da lista*/
                        Double valorSalario = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, colaborador.getDataFinalBeneficio());
                        /*Salario de retorno, sem a reducao*/
                        cs.setValorSalario(getValorSalarioREtorno(valorSalario, (100.0 - red.getPercentualReducao())));
                        // Uses the same floor as gerar2206ReducaoContratoRetorno: the return
                        // salary is never below the salary held before the reduction.
                        if (red.getColaboradorSalario() != null) {
                            if (cs.getValorSalario() < red.getColaboradorSalario().getValorSalarioAnterior()) {
                                cs.setValorSalario(red.getColaboradorSalario().getValorSalarioAnterior());
                            }
                        }
                        cs.setValorSalarioAnterior(valorSalario);
                    } else {
                        cs.setValorSalario(colaborador.getValorSalario());
                        cs.setValorSalarioAnterior(colaborador.getValorSalario());
                    }
                    cs.setObservacao("FIM DA ADESÃO DA SUSPENSÃO DE JORNADA");
                    colaborador.setValorSalario(cs.getValorSalario());
                    red.setColaboradorSalarioRetorno(cs);
                    colaborador.setHorasTrabDia(getHorasTrabalhadasRetorno(colaborador.getHorasTrabDia(), (100.0 - red.getPercentualReducao())));
                    CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
                    CoreDAOFactory.getInstance().getDAOCadastroReducaoColaborador().saveOrUpdate(red);
                } else if (vo.getTipoAdesao().equals(EnumConstTipoAdesao.ADESAO_REDUCAO.getEnumId())) {
                    // Only the period fields move; the salary value recorded earlier is kept.
                    ColaboradorSalario colaboradorSalario = red.getColaboradorSalarioRetorno();
                    colaboradorSalario.setPeriodo(colaborador.getDataFinalBeneficio());
                    colaboradorSalario.setPeriodoDataBase(colaborador.getDataFinalBeneficio());
                    CoreDAOFactory.getInstance().getDAOColaboradorSalario().saveOrUpdate(colaboradorSalario);
                    CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
                } else {
                    // The absence dates follow the colaborador's benefit start and end, and the
                    // return date is the day after the end. dataEstabilidade is not recalculated
                    // here, and a line without an absence is skipped.
                    if (red.getAfastamentoColaborador() != null) {
                        AfastamentoColaborador afastamento = red.getAfastamentoColaborador();
                        if (afastamento != null) {
                            afastamento.setDataAfastamento(colaborador.getDataInicioBeneficio());
                            afastamento.setDataInicio(colaborador.getDataInicioBeneficio());
                            afastamento.setDataFinal(colaborador.getDataFinalBeneficio());
                            afastamento.setDataRetorno(ToolDate.nextDays(colaborador.getDataFinalBeneficio(), 1));
                            CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().saveOrUpdate(afastamento);
                            CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
                        }
                    }
                }
            }
        }
    }

    /**
     * All three attributes are bound into the query, which selects lines of the company's
     * enrolments that overlap the given period.
     */
    public List efetuarAnaliseBem(CoreRequestContext r) {
        Date dataInicio = (Date) r.getAttribute("dataInicio");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        return getAnaliseBEM(dataInicio, dataFinal, empresa);
    }

    private List getAnaliseBEM(Date dataInicio, Date dataFinal, Empresa empresa) {
        // The three clauses together match any line whose period overlaps the range: it starts
        // inside it, ends inside it, or spans all of it. A line that runs longer than the range on
        // both sides is caught only by the third clause. between is inclusive, and distinct
        // removes repeated rows.
        String hql = " select distinct c " +
                " from CadastroReducaoColaborador c " +
                " where  c.cadastroReducao.empresa = :empresa " +
                " and  ( (c.dataInicio between :dataInicio and :dataFinal) or (c.dataFinal between :dataInicio and :dataFinal) " +
                " or (c.dataInicio <= :dataInicio and c.dataFinal >= :dataFinal) )";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicio", dataInicio).setDate("dataFinal", dataFinal).setEntity("empresa", empresa).list();
    }

    public void salvarAlteracaoBem(CoreRequestContext r) throws ExceptionDatabase {
        // Each line is saved as received, with no colaborador update and no eSocial check.
        List list = (List) r.getAttribute("list");
        for (Object object : list) {
            CadastroReducaoColaborador red = (CadastroReducaoColaborador) object;
            CoreDAOFactory.getInstance().getDAOCadastroReducaoColaborador().saveOrUpdate(red);

        }
    }
}
