/*
 * Imports time-clock punches from a text file and builds each collaborator's day records for a
 * payroll period through the Hibernate session. efetuarImportacaoPontoTxt matches collaborators by
 * their PIS digits, parses fixed-position lines and keeps the punches inside the period. It then
 * calls getPontoPeriodo once for each collaborator with a punch; that method adds the missing days
 * and merges the record. The punches themselves are only returned to the caller, and
 * salvarDadosPonto merges the days the caller sends back.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.PontoColaborador;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.apuracaoponto.apuracaopontoportxt.LeituraPontoTxt;

import org.hibernate.Session;

/**
 * The time clock of the collaborators: the import of the clock's file and the records of the
 * days of a payroll period.
 */
public class ServiceApuracaoPontoColaboradorFolha extends Service {

    /**
     * Reads the punches of the clock file "file" (the clock's fiscal file, AFD: registers of type
     * 3, NSR(9) type(1) date DDMMAAAA(8) time HHMM(4) PIS(12)) of the collaborators of the company
     * "empresa" in the period "periodo". Returns "PONTOS_LIDOS", the punches read, and "PONTOS",
     * the record of each collaborator read with one item per day of the period.
     */
    public HashMap efetuarImportacaoPontoTxt(CoreRequestContext request) throws ExceptionService {
        File file = (File) request.getAttribute("file");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        PeriodoFolhaPagamento periodo = (PeriodoFolhaPagamento) request.getAttribute("periodo");
        Session s = CoreBdUtil.getInstance().getSession();
        // Keys are PIS digits without leading zeros, so formatted and zero-padded numbers match;
        // when two collaborators share a key, the later one replaces the earlier.
        Map<String, Colaborador> porPis = new HashMap<>();
        for (Colaborador c : (List<Colaborador>) s.createQuery("from Colaborador c where c.empresa = :empresa and c.numeroPis is not null")
                .setParameter("empresa", empresa).list()) {
            porPis.put(somenteNumeros(c.getNumeroPis()), c);
        }
        List<String> linhas;
        try {
            // In ISO-8859-1 each byte becomes one character, so the fixed offsets below are byte
            // positions.
            linhas = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
        } catch (IOException ex) {
            // A read failure becomes an ExceptionService that carries the file name.
            throw new ExceptionService("Erro ao ler o arquivo " + file.getName() + ": " + ex.getMessage(), ex);
        }
        SimpleDateFormat formato = new SimpleDateFormat("ddMMyyyyHHmm");
        // Strict parsing rejects impossible values such as day 32 instead of rolling them over;
        // such lines are skipped.
        formato.setLenient(false);
        List<LeituraPontoTxt> lidos = new ArrayList<>();
        // The linked map keeps one entry per collaborator, in the order first read.
        Map<Colaborador, Boolean> colaboradores = new LinkedHashMap<>();
        for (String linha : linhas) {
            // The character at index 9 is the register type; shorter lines and other types are
            // skipped.
            if (linha.length() < 34 || linha.charAt(9) != '3') {
                continue;
            }
            // The PIS is characters 22 to 33; punches of unknown PIS numbers are skipped.
            Colaborador c = porPis.get(somenteNumeros(linha.substring(22, 34)));
            if (c == null) {
                continue;
            }
            Date marcacao;
            try {
                marcacao = formato.parse(linha.substring(10, 22));
            } catch (ParseException ex) {
                continue;
            }
            Date dia = inicioDia(marcacao);
            // Both period bounds are inclusive, compared by day.
            if (dia.before(inicioDia(periodo.getDataInicialApPonto())) || dia.after(inicioDia(periodo.getDataFinalApPonto()))) {
                continue;
            }
            LeituraPontoTxt l = new LeituraPontoTxt();
            l.setColaborador(c);
            l.setDataApuracao(dia);
            l.setHora(marcacao);
            l.setDataMarcacao(marcacao);
            lidos.add(l);
            colaboradores.put(c, Boolean.TRUE);
        }
        List<PontoColaborador> pontos = new ArrayList<>();
        // Records are built only for collaborators with at least one punch in the period.
        for (Colaborador c : colaboradores.keySet()) {
            pontos.add(getPontoPeriodo(s, c, periodo));
        }
        HashMap ret = new HashMap();
        ret.put("PONTOS_LIDOS", lidos);
        ret.put("PONTOS", pontos);
        return ret;
    }

    /**
     * The records of the collaborators that have days in the period "periodo".
     */
    public List findApuracaoPto(CoreRequestContext request) {
        // Records come from the period's company, with at least one day between the period's
        // bounds.
        PeriodoFolhaPagamento periodo = (PeriodoFolhaPagamento) request.getAttribute("periodo");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from PontoColaborador p join p.itensLeitura i"
                        + " where i.dataResumo between :inicio and :fim and p.colaborador.empresa = :empresa")
                .setParameter("inicio", periodo.getDataInicialApPonto())
                .setParameter("fim", periodo.getDataFinalApPonto())
                .setParameter("empresa", periodo.getEmpresa())
                .list();
    }

    /**
     * Saves the days of "lista" (maps holding the day under "ITEM").
     */
    public Object salvarDadosPonto(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        List ret = new ArrayList();
        // Each map's "ITEM" is merged, and the merged copies are returned in list order.
        for (HashMap h : (List<HashMap>) request.getAttribute("lista")) {
            ret.add(s.merge(h.get("ITEM")));
        }
        return ret;
    }

    // The collaborator's record, saved, with a day for each day of the period that it lacks.
    private PontoColaborador getPontoPeriodo(Session s, Colaborador c, PeriodoFolhaPagamento periodo) throws ExceptionService {
        // Uses the collaborator's record with the lowest identifier, or a new one if there is
        // none.
        List l = s.createQuery("from PontoColaborador p where p.colaborador = :c order by p.identificador")
                .setParameter("c", c).setMaxResults(1).list();
        PontoColaborador ponto;
        if (l.isEmpty()) {
            ponto = new PontoColaborador();
            ponto.setColaborador(c);
            ponto.setItensLeitura(new ArrayList<>());
        } else {
            ponto = (PontoColaborador) l.get(0);
        }
        // The normal occurrence type is looked up only when a day must be added, so its absence
        // fails the import only then.
        TipoOcorrenciaPonto normal = null;
        Calendar dia = Calendar.getInstance();
        dia.setTime(inicioDia(periodo.getDataInicialApPonto()));
        Date fim = inicioDia(periodo.getDataFinalApPonto());
        // The loop includes the final day of the period.
        while (!dia.getTime().after(fim)) {
            if (!temDia(ponto, dia.getTime())) {
                if (normal == null) {
                    normal = findOcorrenciaNormal(s);
                }
                ponto.getItensLeitura().add(novoDia(ponto, dia.getTime(), normal));
            }
            dia.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The merge saves a new record and returns the managed copy.
        return (PontoColaborador) s.merge(ponto);
    }

    private static boolean temDia(PontoColaborador ponto, Date dia) {
        for (ItemLeituraArquivoPonto i : ponto.getItensLeitura()) {
            // Items without a date are ignored; dates are compared at the start of the day.
            if (i.getDataResumo() != null && inicioDia(i.getDataResumo()).equals(dia)) {
                return true;
            }
        }
        return false;
    }

    private static ItemLeituraArquivoPonto novoDia(PontoColaborador ponto, Date dia, TipoOcorrenciaPonto ocorrencia) {
        ItemLeituraArquivoPonto i = new ItemLeituraArquivoPonto();
        i.setPontoColaborador(ponto);
        i.setHorario(ponto.getColaborador().getHorarioTrabalho());
        i.setDataResumo(dia);
        i.setTipoOcorrenciaPonto(ocorrencia);
        // A free slot holds 00:00.
        i.setEntrada1(dia);
        i.setSaida1(dia);
        i.setEntrada2(dia);
        i.setSaida2(dia);
        i.setEntrada3(dia);
        i.setSaida3(dia);
        i.setEntrada4(dia);
        i.setSaida4(dia);
        i.setInformarManual((short) 0);
        i.setAbonarDia((short) 0);
        i.setDiaFolga((short) 0);
        i.setDiaUtil((short) 1);
        i.setTotalHorasATrabalhar(0.0);
        i.setTotalHorasNoturnas(0.0);
        i.setTotalHorasTrabalhadas(0.0);
        i.setSaldoHoras(0.0);
        return i;
    }

    private static TipoOcorrenciaPonto findOcorrenciaNormal(Session s) throws ExceptionService {
        // Uses the occurrence type with status 0 that has the lowest identifier.
        List l = s.createQuery("from TipoOcorrenciaPonto t where t.statusPonto.status = 0 order by t.identificador")
                .setMaxResults(1).list();
        if (l.isEmpty()) {
            throw new ExceptionService("Primeiro, cadastre um Tipo de Ocorrencia de Ponto com status normal.");
        }
        return (TipoOcorrenciaPonto) l.get(0);
    }

    private static Date inicioDia(Date data) {
        // Truncates in the default time zone of the JVM.
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static String somenteNumeros(String s) {
        // Removes every non-digit and then the leading zeros.
        return s.replaceAll("\\D", "").replaceFirst("^0+", "");
    }
}
