package mentor.service.impl.calculoferias;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementorservice.service.impl.movimentofolha.ServiceMovimentoFolhaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.ferias.CalculoFeriasUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.ferias.UtilityCalculoPeriodoAqLicencaRemunerada;
import mentorcore.tools.DateUtil;

class CalculoFeriasColaborador {	
	
	@SuppressWarnings("rawtypes")
	public List<FeriasColaborador> preencherFeriasPorColaborador(List colaboradores, Date periodoFerias) throws ExceptionService {
		List<FeriasColaborador> addFerias = new ArrayList<FeriasColaborador>();		
		FeriasColaborador ferias = new FeriasColaborador();
		for (Object object : colaboradores) {
			Colaborador c = (Colaborador) object;			
			HashMap h = (HashMap) ServiceFactory.getPeriodoAqFeriasColabService().
					execute(CoreRequestContext.newInstance().setAttribute("colaborador", c), 
							"findPeriodoAquisitivoAbertoColaborador");
			Object obj = h.get("resul");
			Integer diasGozados = (Integer) h.get("diasGozados");
						diasGozados = this.getDiasGozados(diasGozados, c);
			if (obj instanceof PeriodoAqFeriasColab) {
				PeriodoAqFeriasColab periodo = (PeriodoAqFeriasColab) obj;
				Integer diasPeriodo = DateUtil.diferenceDayBetweenDates(periodo.getDataInicial(), periodo.getDataFinal());
				// A period shorter than 363 days that is still open is treated as a partial period
				// left over from collective leave. It is copied with the same dates instead of
				// starting a new acquisition period.
				if (diasPeriodo < 363 && !periodo.getFechado().equals((short) 1)) {
					//cria periodo
					ferias = createFeriasRestanteColetiva(periodo, diasGozados.doubleValue(), periodoFerias);					
				} else {
					ferias = createFeriasColaborador(periodo.getColaborador(), 0L, diasGozados.doubleValue(), periodo.getDataFinal(), periodoFerias, periodo.getDataInicial());					
				}				
			} else if (obj instanceof ColaboradorDadosFerias) {
				ColaboradorDadosFerias colaboradorDados = (ColaboradorDadosFerias) obj;
				ferias = createFeriasColaborador(colaboradorDados.getColaborador(), colaboradorDados.getNumeroFaltas().longValue(), diasGozados.doubleValue(), colaboradorDados.getDataFimPeriodo(), periodoFerias, colaboradorDados.getDataInicioPeriodo());					
			} else if (obj instanceof Colaborador) {		
				// When only the employee is known, the day before admission is passed as the end
				// of the previous period. Because diasGozados is 0.0, the new period then starts
				// exactly on the admission date.
				ferias = createFeriasColaborador(c, 0L, 0.0, this.getDataAdmissao(c.getDataAdmissao()), periodoFerias, c.getDataAdmissao());
			} 						
			ferias.setCentroCusto(c.getCentroCusto());		
			getAvosDec(ferias, periodoFerias);
			ferias.setEstabelecimento(c.getEstabelecimento());
			getAvosDec(ferias, periodoFerias);						
			addFerias.add(ferias);	
		}	
		//buscar dias de faltas de cada periodo aquisitivo
		for (FeriasColaborador feriasColaborador : addFerias) {
			// This runs after every record is built and overwrites diasFaltosos, including the
			// absence count taken from ColaboradorDadosFerias, with the absences found in the
			// payroll for each acquisition period.
			buscarFaltas(feriasColaborador);
		}		
		return addFerias;
	}
	
	private Integer getDiasGozados(Integer diasGozados, Colaborador c) throws ExceptionService{
		Integer diasDireitoFerias = (Integer) ServiceFactory.getItemDiasGozoFeriasService().execute(
				CoreRequestContext.newInstance().setAttribute("diasJornada", c.getJornadaSemanal()), "findDiasDireitoFerias");		
		// If the days already taken reach the entitlement for the weekly schedule, the count
		// resets to 0. With zero days taken, setarPeriodoAquisitivo starts the next period instead
		// of reusing the current one.
		if(diasGozados >= diasDireitoFerias){
			return 0;
		}
		return diasGozados;
	}

	private FeriasColaborador createFeriasRestanteColetiva(PeriodoAqFeriasColab periodo, Double diasGozados, Date periodoFerias) throws ExceptionService{
		FeriasColaborador ferias = new FeriasColaborador();
		ferias.setDiasFaltosos(0L);		
		ferias.setDiasJaGozadosFerias(diasGozados);		
		PeriodoAqFeriasColab periodoNovo = new PeriodoAqFeriasColab(periodo.getColaborador(),
				periodo.getDataInicial(),
				periodo.getDataFinal()); 
		ferias.setPeriodoAqFeriasColab(periodoNovo);
		ferias.setMaiorSalario(ColaboradorUtilities.atualizarMaiorSalarioFerias(ferias, periodo.getColaborador(), periodoFerias));
		return ferias;
	}
	
	private FeriasColaborador createFeriasColaborador(Colaborador c, Long numeroFaltas, Double diasGozados, Date dataFinalPeriodo, Date periodo, Date dataInicialPeriodo) throws ExceptionService{
		FeriasColaborador fr = new FeriasColaborador();
		fr.setDiasFaltosos(numeroFaltas);		
		this.setarPeriodoAquisitivo(c, fr, dataFinalPeriodo, diasGozados, dataInicialPeriodo);
		fr.setMaiorSalario(ColaboradorUtilities.atualizarMaiorSalarioFerias(fr, c, periodo));
		return fr;
	}
	
	private void setarPeriodoAquisitivo(Colaborador c , FeriasColaborador vo, Date dataFinalPeriodo, Double diasGozados, Date dataInicialPeriodo) throws ExceptionService {
		// setar o período aquisitivo.		
		PeriodoAqFeriasColab periodoAq = new PeriodoAqFeriasColab(); 
		// With no days taken, the new period starts the day after dataFinalPeriodo and ends one
		// year after dataFinalPeriodo. Otherwise it keeps dataInicialPeriodo and ends one day
		// short of a year, for example the 10th of March through the 9th of March of the next
		// year.
		if(diasGozados == 0.0){
			periodoAq =CalculoFeriasUtilities.createPeriodoAquisitivo(DateUtil.nextDays(dataFinalPeriodo, 1), setarDataFinalPeriodoGozado(dataFinalPeriodo), c); //inicia no dia seguinte a dataFinalPeriodo e termina 1 ano apos dataFinalPeriodo.
		} else {
			periodoAq =CalculoFeriasUtilities.createPeriodoAquisitivo(dataInicialPeriodo, setarDataFinal(dataInicialPeriodo), c); //setar a data final comecando no dia de dataincialperiodo e dali 1 ano.
		}
		// Both checks run on the newly built period before it is stored on the vacation record, so
		// any changes they make to it are kept.
		verificarExistenciaAfastamentoPeriodoAquisitivo(periodoAq);
		verificarExistenciaLicencaRemunerada(periodoAq);		
		vo.setDiasJaGozadosFerias(diasGozados);
		vo.setPeriodoAqFeriasColab(periodoAq);
	}	
	
	private Date setarDataFinalPeriodoGozado(Date extrairData) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(extrairData);
		g.add(Calendar.YEAR, 1);//Adiciona 1 ano
		return g.getTime();
	}
	
	private Date setarDataInicialPeriodoGozado(Date dataInicialPeriodo) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(dataInicialPeriodo);
		g.add(Calendar.YEAR, 1);//Adiciona 1 ano
		return g.getTime();
	}
	
	private Date setarDataFinal(Date dataInicioPeriodo){
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(dataInicioPeriodo);
		g.add(Calendar.YEAR, 1);//Adiciona 1 ano
		g.add(Calendar.DAY_OF_YEAR, -1);//Subtrai 1 dia
		return g.getTime();		
	}
	
	private Date getDataAdmissao(Date dataAdmissao){
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(dataAdmissao);		
		g.add(Calendar.DAY_OF_MONTH, -1);//Subtrai 1 dia
		return g.getTime();		
	}	
	
	private void verificarExistenciaAfastamentoPeriodoAquisitivo(PeriodoAqFeriasColab periodoAquisitivo) throws ExceptionService{
		CoreServiceFactory.getServiceAfastamentoColaborador().
			execute(CoreRequestContext.newInstance().setAttribute("periodoAquisitivo",periodoAquisitivo),
					"verificarAfastamentoPeriodoAquisitivo");
	}
	
	private void buscarFaltas(FeriasColaborador feriasColaborador){
		Colaborador colaborador = feriasColaborador.getPeriodoAqFeriasColab().getColaborador();
		Date periodoInicial     = feriasColaborador.getPeriodoAqFeriasColab().getDataInicial();
		Date periodoFinal       = feriasColaborador.getPeriodoAqFeriasColab().getDataFinal();
		// The payroll service is looked up from the Spring context on every call.
		ServiceMovimentoFolhaImpl serviceMov = (ServiceMovimentoFolhaImpl) Context.get(ServiceMovimentoFolhaImpl.class);
		Integer diasFaltas = serviceMov.getDiasFaltasPeriodo(colaborador, periodoInicial, periodoFinal, StaticObjects.getLogedEmpresa());
		feriasColaborador.setDiasFaltosos(diasFaltas.longValue());
	}
	
	/**
	 * Verifica a existencia de licenca remunerada no periodo aquisitivo.
	 * @throws ExceptionService 
	 */
	private void verificarExistenciaLicencaRemunerada(PeriodoAqFeriasColab periodoAq) throws ExceptionService{
		new UtilityCalculoPeriodoAqLicencaRemunerada().verificarExistenciaLicencaRemunerada(periodoAq);
	}
	
	private void getAvosDec(FeriasColaborador ferias, Date periodoFerias) throws ExceptionService {
		// Se o colaborador so trabalhou um ano ele nao tera direito a 12/12.
		GregorianCalendar dataAdmissao = new GregorianCalendar();
		GregorianCalendar dataDemissao = new GregorianCalendar();
		dataAdmissao.setTime(ferias.getPeriodoAqFeriasColab().getColaborador().getDataAdmissao());
		// The reference date for 13th-salary fractions is the 31st of December of the vacation
		// year, not the vacation date itself.
		dataDemissao.setTime(DateUtil.intToDate(ToolDate.yearFromDate(periodoFerias), 12, 31));
		Colaborador colaborador = ferias.getPeriodoAqFeriasColab().getColaborador();
		boolean continuar = true;
		Integer avos = 0;
		// With admission in the reference year, the first month counts if it has at least 15 days
		// worked, each full month in between adds 1, and the last month is decided by
		// getUltimoAvosDec. With admission in an earlier year, the result is the month of the 31st
		// of December plus 1, which is 12. With admission in a later year, avosDec is not set
		// here.
		if (dataAdmissao.get(Calendar.YEAR) == dataDemissao.get(Calendar.YEAR)) {
			//Se o ano for o mesmo verificar o primeiro e último meses
			avos = getPrimeiroAvosDec(colaborador.getDataAdmissao(), dataDemissao.getTime());
			dataAdmissao.add(Calendar.MONTH, 1);
			dataAdmissao.getTime();
			do {
				if (dataAdmissao.before(dataDemissao) && dataAdmissao.get(Calendar.MONTH)!= dataDemissao.get(Calendar.MONTH)) {
					avos += 1;
					continuar = true;
				} else {
					avos += getUltimoAvosDec(dataAdmissao.getTime(), dataDemissao.getTime(), colaborador, ferias);
					continuar = false;
				}
				dataAdmissao.add(Calendar.MONTH, 1);
			} while (continuar);
			ferias.setAvosDec(avos.doubleValue());
		} else if (dataAdmissao.get(Calendar.YEAR) < dataDemissao.get(Calendar.YEAR)) {
			//Pegar os meses até a data final quando trabalhado mais de 12 meses
			avos = dataDemissao.get(Calendar.MONTH) + 1;
			// The reference day is always the 31st, so this branch never subtracts.
			if (dataDemissao.get(Calendar.DAY_OF_MONTH) < 15) {
				//Verificar os dias trabalhados caso seja maior/igual a 15 dias entao coloco +1.
				avos-=1;
			} else {
				Date newData = periodoFerias;
				newData = DateUtil.nextMonth(newData, 1);
				newData = DateUtil.getDateFirstMonthDay(newData);				
			}
			ferias.setAvosDec(avos.doubleValue());
		}
		// Absences are taken off only after the base fraction count has been stored on the record.
		verificarAfastamentoAnualDecimoTerceiro(ferias, periodoFerias);
	}
	
	private static Integer getUltimoAvosDec(Date dataP, Date dataDemissao, Colaborador c, FeriasColaborador f) {
		GregorianCalendar dataFinalFerias = new GregorianCalendar();
		dataFinalFerias.setTime(dataP);
		GregorianCalendar dataFinalDemissao = new GregorianCalendar();
		dataFinalDemissao.setTime(dataDemissao);
		GregorianCalendar dtAdmissao = new GregorianCalendar();
		dtAdmissao.setTime(c.getDataAdmissao());
		// Returns 0 when the reference month is the admission month, because getPrimeiroAvosDec
		// has already counted that month.
		if (dataFinalDemissao.get(Calendar.MONTH) == dtAdmissao.get(Calendar.MONTH))
			return 0;
		Integer aux = (dataFinalDemissao.get(Calendar.DAY_OF_MONTH));
		// The last month counts as 1/12 when the reference day is the 15th or later.
		if (aux >= 15) { // Quer dizer que o colaborador trabalhou 1/12
			Date newData = dataP;
			newData = DateUtil.nextMonth(newData, 1);
			newData = DateUtil.getDateFirstMonthDay(newData);
			return 1;
		} else {
			return 0;
		}
	}

	private static Integer getPrimeiroAvosDec(Date dataAdmissao, Date dataDemissao) {
		GregorianCalendar dataAdm = new GregorianCalendar();
		dataAdm.setTime(dataAdmissao);
		GregorianCalendar dataDem = new GregorianCalendar();
		dataDem.setTime(dataDemissao);
		// In the same month, the days counted are from admission to the end date inclusive. In a
		// different month, they run from admission to the end of the admission month. For example,
		// admission on the 10th of a 30-day month gives 30 - 10 + 1 = 21, which counts as 1, while
		// admission on the 20th gives 11, which counts as 0.
		if (dataAdm.get(Calendar.MONTH) == dataDem.get(Calendar.MONTH)) {
			Integer aux = (dataDem.get(Calendar.DAY_OF_MONTH) - dataAdm.get(Calendar.DAY_OF_MONTH)) + 1;
			if (aux >= 15) { // Quer dizer que o colaborador trabalhou 1/12
				return 1;
			}
		} else {
			Integer aux = (DateUtil.getLastDayOnMonth(dataAdm.get(Calendar.YEAR), dataAdm.get(Calendar.MONTH) + 1)
					- dataAdm.get(Calendar.DAY_OF_MONTH)) + 1;
			if (aux >= 15) {
				return 1;
			}
		}
		return 0;
	}
	
	/**
	 * Fractions for absences in the year of the vacation date are subtracted from avosDec. Note
	 * that here periodo is the vacation date, not the 31st of December.
	 */
	private static void verificarAfastamentoAnualDecimoTerceiro(FeriasColaborador ferias, Date periodo) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		Integer ano = DateUtil.yearFromDate(periodo);
		request.setAttribute("ano", ano);
		request.setAttribute("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador());
		List afastamentos = new ArrayList();
		afastamentos = (List)	CoreServiceFactory.getServicePagamentoDecTerceiroSalario().execute(request, "findAfastamentoPagamentoDec");
		// With no absences, the avosDec computed above is kept unchanged.
		if (afastamentos.isEmpty()) {
			return; //Sem afastamentos para considerar com avos
		}
		Integer avos = ferias.getAvosDec().intValue();
		Date primeiroJaneiro = DateUtil.intToDate(ano, 1, 1);
		Integer avosAfastamentos = 0;
		for (Object obj : afastamentos) {
			AfastamentoColaborador afastamento = (AfastamentoColaborador)obj;
			// Each absence adds fractions in at most one of four cases. The first is an absence
			// starting on or before the 1st of January and ending by the vacation date. The second
			// is one starting after the 1st of January that is open or ends on or after the
			// vacation date, which is counted up to the vacation date. The third is one starting
			// after the 1st of January that ends before the vacation date. The fourth is one
			// starting on or before the 1st of January that is open or ends after the vacation
			// date, which is counted up to the vacation date.
			if ((afastamento.getDataAfastamento().before(primeiroJaneiro) || afastamento.getDataAfastamento().equals(primeiroJaneiro))
					&& (afastamento.getDataRetorno() != null && 
					(afastamento.getDataRetorno().before(periodo) || afastamento.getDataRetorno().equals(periodo)))) {
				//inicio no primeiro ano e fim denro do ano
				avosAfastamentos += getAvosAfastamentos(afastamento.getDataAfastamento(), afastamento.getDataRetorno());				
			} else if (afastamento.getDataAfastamento().after(primeiroJaneiro) 
					&& (afastamento.getDataRetorno() == null || 
						(afastamento.getDataRetorno().after(periodo)
								|| afastamento.getDataRetorno().equals(periodo)))) {
				//inicio depois do primeiro ano e fim maior ou igual ao hoje ou vazio
				avosAfastamentos += getAvosAfastamentos(afastamento.getDataAfastamento(), periodo);				
			} else if (afastamento.getDataAfastamento().after(primeiroJaneiro)
					&& (afastamento.getDataRetorno() != null && 
							afastamento.getDataRetorno().before(periodo)) ){
				//Caso o inicio seja depois do primeiro ano e fim menor que hoje;
				avosAfastamentos += getAvosAfastamentos(afastamento.getDataAfastamento(), afastamento.getDataRetorno());				
			} else if ((afastamento.getDataAfastamento().before(primeiroJaneiro) || afastamento.getDataAfastamento().equals(primeiroJaneiro))
					&& (afastamento.getDataRetorno() == null || afastamento.getDataRetorno().after(periodo))) {
				//inicio antes ou no primeiro dia do ano e fim maior que hoje ou vazio
				avosAfastamentos += getAvosAfastamentos(afastamento.getDataAfastamento(), periodo);
			}		
		}
		// The result is clamped at 0, so absences never make avosDec negative.
		ferias.setAvosDec(avos.doubleValue() - avosAfastamentos.doubleValue() < 0.0 ? 0.0 : avos.doubleValue() - avosAfastamentos.doubleValue());
	}

	private static Integer getAvosAfastamentos(Date dataInicial, Date dataFim) {
		boolean continuar = false;
		Integer avos = 0;
		GregorianCalendar dataInicio = new GregorianCalendar();
		dataInicio.setTime(dataInicial);
		GregorianCalendar dataFinal = new GregorianCalendar();
		dataFinal.setTime(dataFim);
		// Same month-walk as getAvosDec, applied to an absence interval. An interval whose start
		// year is after its end year gives 0.
		if (dataInicio.get(Calendar.YEAR) == dataFinal.get(Calendar.YEAR)) {
			// Se o ano for o mesmo verificar o primeiro e último meses
			avos = getPrimeiroAvosDecAfastamento(dataInicial, dataFinal.getTime());
			dataInicio.add(Calendar.MONTH, 1);
			dataInicio.getTime();
			do {
				if (dataInicio.before(dataFinal) && dataInicio.get(Calendar.MONTH) != dataFinal.get(Calendar.MONTH)) {
					avos += 1;
					continuar = true;
				} else {
					avos += getUltimoAvosDecAfastamento(dataInicio.getTime(), dataFinal.getTime(), dataInicial);
					continuar = false;
				}
				dataInicio.add(Calendar.MONTH, 1);
			} while (continuar);
			return avos;
		} else if (dataInicio.get(Calendar.YEAR) < dataFinal.get(Calendar.YEAR)) {
			// Pegar os meses até a data final quando trabalhado mais de 12 meses
			avos = dataFinal.get(Calendar.MONTH) + 1;
			// Across years, the count is the months up to the end date, dropping the last month
			// when it ends before the 15th. For example, an end on the 10th of March gives 3 - 1 =
			// 2.
			if (dataFinal.get(Calendar.DAY_OF_MONTH) < 15) {
				// Verificar os dias trabalhados caso seja maior/igual a 15 dias
				// entao coloco +1.
				avos -= 1;
			}
			return avos;
		}
		return 0;
	}

	private static Integer getPrimeiroAvosDecAfastamento(Date dataAdmissao, Date dataDemissao) {
		GregorianCalendar dataAdm = new GregorianCalendar();
		dataAdm.setTime(dataAdmissao);	
		GregorianCalendar dataDem = new GregorianCalendar();
		dataDem.setTime(dataDemissao);
		// In a different month, the first month of an absence counts when it begins on or before
		// the 15th. For example, a start on the 10th gives 9 days before it, which counts as 1.
		if (dataAdm.get(Calendar.MONTH) == dataDem.get(Calendar.MONTH)) {
			Integer aux = (dataDem.get(Calendar.DAY_OF_MONTH) - dataAdm.get(Calendar.DAY_OF_MONTH)) + 1;
			if (aux >= 15) { // Quer dizer que o colaborador trabalhou 1/12
				return 1;
			}
		} else {
				Integer DIAS_TRABALHAOS = (dataAdm.get(Calendar.DAY_OF_MONTH) - 1);
				if (DIAS_TRABALHAOS < 15 && dataAdm.get(Calendar.DAY_OF_MONTH) != 16) {
					return 1;
				}			
		}
		return 0;
	}
	
	private static Integer getUltimoAvosDecAfastamento(Date dataP, Date dataDemissao, Date dataAdmissao) {
		GregorianCalendar dataFinalFerias = new GregorianCalendar();
		dataFinalFerias.setTime(dataP);
		GregorianCalendar dataFinalDemissao = new GregorianCalendar();
		dataFinalDemissao.setTime(dataDemissao);
		GregorianCalendar dtAdmissao = new GregorianCalendar();
		dtAdmissao.setTime(dataAdmissao);
		// Returns 0 when the return falls in the start month, because the first month has already
		// been handled.
		if (dataFinalDemissao.get(Calendar.MONTH) == dtAdmissao.get(Calendar.MONTH)) {
			return 0;
		} else {
			// The days from the return day to the month end are treated as worked. In a 31-day
			// month, a return on the 20th leaves 31 - 19 = 12 days worked, so 1 fraction is
			// removed. A return on the 10th leaves 22 days worked, so none is removed.
			Integer DIAS_AFASTADOS 		= (dataFinalDemissao.get(Calendar.DAY_OF_MONTH) - 1);
			Integer DIAS_TRABALHAOS 	= (dataFinalDemissao.getActualMaximum(Calendar.DAY_OF_MONTH) - DIAS_AFASTADOS);
			if (DIAS_TRABALHAOS < 15 && dataFinalDemissao.get(Calendar.DAY_OF_MONTH) != 16) {
				return 1;
			} else {
				return 0;
			}
		}
	}
}
