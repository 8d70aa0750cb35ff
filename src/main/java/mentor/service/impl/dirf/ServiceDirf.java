/*
 * Each public method reads the ArquivoDirf stored under the request attribute "arquivoDirf" and
 * the target File stored under "file". It then passes both to a newly built writer for one layout.
 * The caller chooses the layout by choosing the method; the record itself plays no part in that
 * choice.
 */
package mentor.service.impl.dirf;

import com.touchcomp.basementor.model.vo.ArquivoDirf;

import java.io.File;

import mentor.service.Service;
import mentor.service.impl.dirf.util.ArquivoDirfWritter1;
import mentor.service.impl.dirf.util.ArquivoDirfWritter2017;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2014;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2015;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2016;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2016MatrizFilial;
import mentor.service.impl.dirf.util.versao2018.ArquivoDirfWritter2018;
import mentor.service.impl.dirf.util.versao2019.ArquivoDirfWritter2019;
import mentor.service.impl.dirf.util.versao2020.ArquivoDirfWritter2020;
import mentor.service.impl.dirf.util.versao2021.ArquivoDirfWritter2021;
import mentor.service.impl.dirf.util.versao2022.ArquivoDirfWritter2022;
import mentor.service.impl.dirf.util.versao2023.ArquivoDirfWritter2023;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The DIRF file of the "arquivoDirf" written to "file", by the writer of its base year.
 */
public class ServiceDirf extends Service {

    /**
     * Uses ArquivoDirfWritter1 and, unlike the other methods, declares no ExceptionService.
     */
    public void gerarArquivoDirf(CoreRequestContext request) {
        new ArquivoDirfWritter1().gerarArquivoDirf(dirf(request), file(request));
    }

    /**
     * Earliest base-year writer here; base year 2015 goes through gerarArquivoDirfAnoBase.
     */
    public void gerarArquivoDirfAnoBase2014(CoreRequestContext request) throws ExceptionService {
        new ArquivoDirfWritterAnoBase2014().gerarArquivoDirf(dirf(request), file(request));
    }

    /**
     * Despite a name with no year, this method uses the 2015 writer.
     */
    public void gerarArquivoDirfAnoBase(CoreRequestContext request) throws ExceptionService {
        new ArquivoDirfWritterAnoBase2015().gerarArquivoDirf(dirf(request), file(request));
    }

    public void gerarArquivoDirfAnoBase2016(CoreRequestContext request) throws ExceptionService {
        new ArquivoDirfWritterAnoBase2016().gerarArquivoDirf(dirf(request), file(request));
    }

    /**
     * Takes the same inputs as the 2016 method but hands them to the separate MatrizFilial writer.
     */
    public void gerarArquivoDirf2016MatrizFilial(CoreRequestContext request) throws ExceptionService {
        new ArquivoDirfWritterAnoBase2016MatrizFilial().gerarArquivoDirf(dirf(request), file(request));
    }

    public void gerarArquivoDirf2017(CoreRequestContext request) throws ExceptionService {
        new ArquivoDirfWritter2017().gerarArquivoDirf(dirf(request), file(request));
    }

    /**
     * From 2018 on, each year's writer sits in its own versao package.
     */
    public void gerarArquivoDirf2018(CoreRequestContext request) throws ExceptionService {
        new ArquivoDirfWritter2018().gerarArquivoDirf(dirf(request), file(request));
    }

    public void gerarArquivoDirf2019(CoreRequestContext request) throws ExceptionService {
        new ArquivoDirfWritter2019().gerarArquivoDirf(dirf(request), file(request));
    }

    public void gerarArquivoDirf2020(CoreRequestContext request) throws ExceptionService {
        new ArquivoDirfWritter2020().gerarArquivoDirf(dirf(request), file(request));
    }

    public void gerarArquivoDirf2021(CoreRequestContext request) throws ExceptionService {
        new ArquivoDirfWritter2021().gerarArquivoDirf(dirf(request), file(request));
    }

    public void gerarArquivoDirf2022(CoreRequestContext request) throws ExceptionService {
        new ArquivoDirfWritter2022().gerarArquivoDirf(dirf(request), file(request));
    }

    public void gerarArquivoDirf2023(CoreRequestContext request) throws ExceptionService {
        new ArquivoDirfWritter2023().gerarArquivoDirf(dirf(request), file(request));
    }

    /**
     * The attribute is cast without a check, so a value of another type throws ClassCastException.
     */
    private static ArquivoDirf dirf(CoreRequestContext request) {
        return (ArquivoDirf) request.getAttribute("arquivoDirf");
    }

    /**
     * The output file gets the same unchecked cast.
     */
    private static File file(CoreRequestContext request) {
        return (File) request.getAttribute("file");
    }
}
