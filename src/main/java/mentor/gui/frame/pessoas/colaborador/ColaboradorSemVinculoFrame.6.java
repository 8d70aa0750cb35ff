package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.SituacaoColaborador;
import com.touchcomp.basementorbinary.model.ArqFotoColaborador;
import com.touchcomp.basementorbinary.service.impl.arqfotocolaborador.ServiceBinaryArqFotoColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.colaborador.EscolherSalarioAdmissaoFrame;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.frame.rh.eventosesocial.TipoEventoEsocialColaboradorFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class ColaboradorSemVinculoFrame extends BasePanel implements LinkedClass, OptionMenuClass, EntityChangedListener{

    private static TLogger logger = TLogger.get(ColaboradorSemVinculoFrame.class);
    private byte[] fotoColaborador;

    private List getSindicatoOrdenados(List sindicato) {
        if (sindicato != null) {
            // This sorts the caller's list in place by the union's person name. A union with a
            // null person or name throws here. Null input returns null.
            Collections.sort(sindicato, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Sindicato item1 = (Sindicato) o1;
                    Sindicato item2 = (Sindicato) o2;
                    return item1.getPessoa().getNome().compareTo(item2.getPessoa().getNome());
                }
            });
            return sindicato;
        }
        return null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        Colaborador c = (Colaborador) currentObject;
        // The salary choice is forced on admission and also on an edit when the collaborator has
        // no salary rows. Any other edit goes through the plain base save.
        if ((operacaoAdmissao()) || (colaboradorSemCadastroSalario())) {
            //Se admissão ou se o colaborador não possui salário cadastrado
            //Valor de salário vem 0 caso o tipo de salário seja sem salário
            Double valorSalario = 0.0;
            // When the salary type is eSocial code 7 the value stays at 0.0 and no dialog is
            // shown. getTipoSalario() must not be null here.
            if (!c.getTipoSalario().getCodigoEsocial().equals("7")) //7 - Sem Salário
            {
                valorSalario = verificarTipoInformacaoSalario();
            }
            c.setValorSalario(valorSalario);
            verificarSituacaoColaborador(c);
            // Saving runs through the "salvarColaboradorAutonomo" service call, with the chosen
            // salary sent beside the collaborator, and not through the base confirm. The returned
            // object is only used for its identifier.
            c = (Colaborador) ServiceFactory.getColaboradorService().execute(criarRequestColaborador(c, valorSalario), "salvarColaboradorAutonomo");
            // The screen is reloaded by primary key so that it shows what was persisted, with the
            // values the service filled in, and not the object that was sent.
            currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), c.getIdentificador());
        } else {
            super.confirmAction();
        }
        // This runs on both branches. On the base-confirm branch c still holds the object read
        // before super.confirmAction(), so a newly inserted record may have no identifier yet, and
        // then the photo is skipped.
        salvarFotoColaborador(c);
    }

    private void salvarFotoColaborador(Colaborador vo) {
        if ((vo != null) && (vo.getIdentificador() != null)) {
            ServiceBinaryArqFotoColaborador serviceBinaryArqFotoColaborador = (ServiceBinaryArqFotoColaborador) ConfApplicationContext.getBean(ServiceBinaryArqFotoColaborador.class);
            ArqFotoColaborador arq = serviceBinaryArqFotoColaborador.getFotoColaborador(vo.getIdentificador());
            if (arq != null) {
                // Only an existing photo record is updated. When none exists, nothing is created
                // and the photo bytes in fotoColaborador are not stored.
                arq.setFoto(fotoColaborador);
                arq.setIdColaborador(vo.getIdentificador());
                serviceBinaryArqFotoColaborador.saveOrUpdate(arq);
            }
        }
    }

    private void verificarSituacaoColaborador(Colaborador c) throws ExceptionService {
        // The situation is derived in order: no dismissal date and active 1 gives situation 1, no
        // dismissal date and active 0 gives situation 2, and any dismissal date gives situation 3.
        // An active value other than 0 or 1 with no dismissal date leaves the situation unchanged.
        // getAtivo() must not be null.
        if ((c.getDataDemissao() == null) && (c.getAtivo().equals((short) 1))) {
            c.setSituacaoColaborador(getSituacaoColaborador(1L));
        } else if ((c.getDataDemissao() == null) && (c.getAtivo().equals((short) 0))) {
            c.setSituacaoColaborador(getSituacaoColaborador(2L));
        } else if (c.getDataDemissao() != null) {
            c.setSituacaoColaborador(getSituacaoColaborador(3L));
        }
    }

    private boolean operacaoAdmissao() {
        // State 2 is treated as admission (insert). The option handlers below also block state 1.
        return (getCurrentState() == 2);
    }

    private boolean colaboradorSemCadastroSalario() throws ExceptionService {
        if (currentObject != null) {
            Colaborador colaborador = (Colaborador) currentObject;
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getColaboradorSalarioDAO().getVOClass());
            bc.and().equal("colaborador", colaborador);
            List listSalario = Service.executeSearch(bc);
            // A null or empty search result both count as "no salary registered".
            if ((listSalario == null) || (listSalario.isEmpty())) {
                return true;
            } else {
                return false;
            }
        }
        // With no current object this reports false, so confirm falls back to the base save.
        return false;
    }

    private SituacaoColaborador getSituacaoColaborador(Long l) throws ExceptionService {
        return (SituacaoColaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOSituacaoColaborador(),
                l);
    }

    private Double verificarTipoInformacaoSalario() throws ExceptionService {
        Double valorSalario = 0.0;
            Colaborador c = (Colaborador) currentObject;
            CoreRequestContext request = new CoreRequestContext();
            // The salary is looked up by function and admission date unless the union has
            // permitirAdmissaoFuncaoSind equal to 1. In that case the lookup is by union and
            // monthly hours instead.
            if ((c.getSindicato() == null)
                    || (c.getSindicato().getPermitirAdmissaoFuncaoSind() == null)
                    || (!c.getSindicato().getPermitirAdmissaoFuncaoSind().equals((short) 1))) {
                request.setAttribute("funcao", c.getFuncao());
                request.setAttribute("periodo", c.getDataAdmissao());
                List retorno = (List) CoreServiceFactory.getServiceColaborador().execute(request, "findSalarioPorColaborador");
                valorSalario = EscolherSalarioAdmissaoFrame.showSalarios(retorno);                
                // Cancelling the chooser or picking zero aborts the save with an exception, so a
                // zero salary is only ever stored through the code 7 path.
                if ((valorSalario == null) || (valorSalario.doubleValue() == 0.0)) {
                    throw new ExceptionService("Informe o valor de Salario");
                }
            } else {                
                request.setAttribute("sindicato", c.getSindicato());
                request.setAttribute("horasMes", c.getHorasMesColaborador());
                List retorno = (List) CoreServiceFactory.getServiceColaborador().execute(request, "findSalarioPorFuncaoHorasMes");
                if ((retorno == null) || (retorno.isEmpty())) {
                    // An empty list is still passed to the chooser so the user can type a value by
                    // hand after the notice.
                    retorno = new ArrayList();
                    DialogsHelper.showInfo("Não foram encontrados salarios, com os parametros de sindicato e horas Mês.");
                }                
                valorSalario = EscolherSalarioAdmissaoFrame.showSalarios(retorno);
                if ((valorSalario == null) || (valorSalario.doubleValue() == 0.0)) {
                    throw new ExceptionService("Informe o valor de Salario");
                }
            }
        
        return valorSalario;
    }

    private CoreRequestContext criarRequestColaborador(Colaborador c, Double valorSalario) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", c);
        r.setAttribute("valorSalario", valorSalario);
        return r;
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList();

        LinkClass l = new LinkClass(ManutencaoColaboradorFrame.class).setTextoLink("Visualizar/alterar dados adicionais");
        // Link id 0 is what processLink matches to hand the current collaborator to the
        // maintenance frame.
        l.setIdLink(0);
        l.setState(2);
        aux.add(l);

        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        final Colaborador vo = (Colaborador) currentObject;
        // The cast assumes the target component is a ManutencaoColaboradorFrame, the class
        // registered for link 0.
        if (linkClass.getIdLink() == 0) {
            ((ManutencaoColaboradorFrame) comp).setColaboradorToTable(vo);
        }
    }

    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Numero de Registro."));
        // Option 5 has no handler in processOption.
        l.add(OptionMenu.newInstance().setIdOption(5).setTexto(" "));
        l.add(OptionMenu.newInstance().setIdOption(6).setTexto("Eventos Esocial"));
        l.add(OptionMenu.newInstance().setIdOption(8).setTexto("Geração de Eventos eSocial"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            buscarRescisao();
        } else if (option.getIdOption() == 6) {
            showEventosEsocial();
        } else if (option.getIdOption() == 8) {
            liberarPainelEventosEsocial();
        }
    }

    private void liberarPainelEventosEsocial() {
        try {
            // The eSocial panel is refused while the screen is in state 1 or 2. After the panel
            // closes the record is reloaded so that changes made there are shown.
            if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            } else if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            } else {
                Colaborador vo = (Colaborador) currentObject;
                TipoEventoEsocialColaboradorFrame.panelEventosESocial(vo);
                currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), vo.getIdentificador());
                currentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void showEventosEsocial() {        
        // Events are only shown in state 0. currentObject must implement InterfaceVOEsocial.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }

    private void buscarRescisao() {
        try {
            if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            } else {
                String aux = DialogsHelper.showInputDialog("Informe o numero de registro do Colaborador", "Colaborador");
                // If the user cancels the input dialog, the null value is passed on as it is. The
                // lookup is limited to the logged-in company.
                Colaborador col = ColaboradorUtilities.findColaboradorNumeroRegistro(aux, StaticObjects.getLogedEmpresa().getIdentificador());

                // Only autonomous, freight autonomous and intern types are accepted here. Any
                // other match is reported as not found and the current record is cleared.
                if (!col.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO.getValue())
                        && !col.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())
                        && !col.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.ESTAGIARIO.getValue())) {
                    DialogsHelper.showError("Colaborador não encontrado.");
                    currentObject = null;
                    return;
                }


                currentObject = col;
                currentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Colaborador.");
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Colaborador Inexistente.");
        }

    }

    @Override
    public boolean findAction() throws ExceptionService {
        List colaboradores = FinderFrame.findWithouFixedRest(CoreDAOFactory.getInstance().getDAOColaborador(), Arrays.asList(
                new BaseFilter("tipoColaborador.compoe2200", EnumConstantsCriteria.EQUAL, (short) 0),
                new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())));

        // An empty or null result leaves the current list untouched. True is always returned.
        if ((colaboradores != null) && (!colaboradores.isEmpty())) {
            setList(colaboradores);
        }
        return true;
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Lookup by key is disabled on this screen. Records can only be reached through the finder
        // or the registration-number option.
        DialogsHelper.showError("Opção não Disponivel para este recurso");
    }
}
