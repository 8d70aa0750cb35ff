/*
 * Handles manual edits to a time-clock day. It saves a text snapshot of the punches, totals and
 * flags, and can later restore them and clear the manual flag. toHistorico writes the snapshot as
 * key=value pairs, each ending in ';'. fromHistorico splits it back into a map. The helpers data,
 * numero and flag turn each piece back into its field type. The snapshot string is the only state
 * shared between alterarDadosPonto and recuperarDadosPonto.
 */
package com.touchcomp.basementorservice.service.impl.leituraarquivoponto;

import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * The time-clock reading's days: a day changed by hand keeps, in dadosItemAntesAlteracao, the
 * punches and totals it had before, so that they can be restored.
 */
@Service
public class ServiceItemLeituraArquivoPontoImpl extends ServiceGenericEntityImpl<ItemLeituraArquivoPonto, Long> {

    public ServiceItemLeituraArquivoPontoImpl() {
        super(ItemLeituraArquivoPonto.class);
    }

    /**
     * Keeps the day's data as it is now and marks the day as informed by hand. An earlier copy is
     * kept unless sobreporHistorico asks for the current data in its place.
     */
    public void alterarDadosPonto(ItemLeituraArquivoPonto item, boolean sobreporHistorico) {
        // The first manual edit captures the day as it was read. Later edits keep that snapshot
        // unless sobreporHistorico is true. An empty string counts as having no snapshot.
        if (sobreporHistorico || item.getDadosItemAntesAlteracao() == null || item.getDadosItemAntesAlteracao().isEmpty()) {
            item.setDadosItemAntesAlteracao(toHistorico(item));
        }
        item.setInformarManual((short) 1);
    }

    /**
     * Puts back the data kept by alterarDadosPonto and ends the informing by hand.
     */
    public void recuperarDadosPonto(ItemLeituraArquivoPonto item) {
        // Null fields were not written, so their keys are missing and they come back as null. With
        // no snapshot at all, every field listed here is set to null.
        Map<String, String> h = fromHistorico(item.getDadosItemAntesAlteracao());
        item.setEntrada1(data(h.get("entrada1")));
        item.setSaida1(data(h.get("saida1")));
        item.setEntrada2(data(h.get("entrada2")));
        item.setSaida2(data(h.get("saida2")));
        item.setEntrada3(data(h.get("entrada3")));
        item.setSaida3(data(h.get("saida3")));
        item.setEntrada4(data(h.get("entrada4")));
        item.setSaida4(data(h.get("saida4")));
        item.setTotalHorasATrabalhar(numero(h.get("totalHorasATrabalhar")));
        item.setTotalHorasNoturnas(numero(h.get("totalHorasNoturnas")));
        item.setTotalHorasTrabalhadas(numero(h.get("totalHorasTrabalhadas")));
        item.setSaldoHoras(numero(h.get("saldoHoras")));
        item.setAbonarDia(flag(h.get("abonarDia")));
        item.setDiaFolga(flag(h.get("diaFolga")));
        item.setDiaUtil(flag(h.get("diaUtil")));
        item.setMotivoAbono(h.get("motivoAbono"));
        // Clearing the snapshot lets the next alterarDadosPonto take a fresh one.
        item.setDadosItemAntesAlteracao(null);
        item.setInformarManual((short) 0);
    }

    private String toHistorico(ItemLeituraArquivoPonto item) {
        // The LinkedHashMap keeps the keys in a fixed order, so the output string is the same for
        // the same data.
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("entrada1", item.getEntrada1());
        h.put("saida1", item.getSaida1());
        h.put("entrada2", item.getEntrada2());
        h.put("saida2", item.getSaida2());
        h.put("entrada3", item.getEntrada3());
        h.put("saida3", item.getSaida3());
        h.put("entrada4", item.getEntrada4());
        h.put("saida4", item.getSaida4());
        h.put("totalHorasATrabalhar", item.getTotalHorasATrabalhar());
        h.put("totalHorasNoturnas", item.getTotalHorasNoturnas());
        h.put("totalHorasTrabalhadas", item.getTotalHorasTrabalhadas());
        h.put("saldoHoras", item.getSaldoHoras());
        h.put("abonarDia", item.getAbonarDia());
        h.put("diaFolga", item.getDiaFolga());
        h.put("diaUtil", item.getDiaUtil());
        h.put("motivoAbono", item.getMotivoAbono());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : h.entrySet()) {
            Object v = e.getValue();
            if (v != null) {
                // Dates are stored as epoch milliseconds, which data() reads back with
                // Long.parseLong. Numbers and flags use toString.
                String s = v instanceof Date ? String.valueOf(((Date) v).getTime()) : v.toString();
                // ';' becomes ',' and a newline becomes a space, so a value cannot break the
                // split. For example, motivoAbono "a;b" is written as motivoAbono=a,b;. Any '=' is
                // left in place because the reader splits at the first '='.
                sb.append(e.getKey()).append('=').append(s.replace(";", ",").replace("\n", " ")).append(';');
            }
        }
        return sb.toString();
    }

    private Map<String, String> fromHistorico(String historico) {
        Map<String, String> h = new LinkedHashMap<>();
        if (historico != null) {
            for (String par : historico.split(";")) {
                int i = par.indexOf('=');
                // Pieces with no key (no '=', or '=' as the first character) are dropped.
                if (i > 0) {
                    h.put(par.substring(0, i), par.substring(i + 1));
                }
            }
        }
        return h;
    }

    private Date data(String s) {
        // A value that is not a whole number throws NumberFormatException.
        return s == null ? null : new Date(Long.parseLong(s));
    }

    private Double numero(String s) {
        return s == null ? null : Double.valueOf(s);
    }

    private Short flag(String s) {
        return s == null ? null : Short.valueOf(s);
    }
}
