package com.example.andre.tuner.control;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes one buffer of samples as text to a folder on external storage, in a file named like "raw
 * 44100HZ bs 4096". Returns false when that storage is not mounted or the file can't be written.
 */
public class DataFileWriter {

    private String SDdirectory = "Tuner data";
    private int sampleRate = 0;
    private int bufferSize = 0;


    public DataFileWriter(String SDdirectory, int sampleRate, int bufferSize){
        this.SDdirectory = SDdirectory;
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;

    }




    //Запись данных в текстовый файл на флешку
    public boolean writeFileSD(short[] data, String fileName)
    {
        // имя файла на SD-карте
        String FILENAME_SD = String.format(fileName+" %dHZ bs %d", sampleRate, bufferSize);
// проверяем доступность SD
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            return false;
        }
// получаем путь к SD
        File sdPath = Environment.getExternalStorageDirectory();
// добавляем свой каталог к пути
        sdPath = new File(sdPath.getAbsolutePath() + "/" + SDdirectory);


// создаем каталог
        sdPath.mkdirs();


// формируем объект File, который содержит путь к файлу
        File sdFile = new File(sdPath, FILENAME_SD);

// открываем поток для записи
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(sdFile)))
        {

            // The header line holds the sample rate and buffer size, e.g. "44100 4096". One sample
            // per line follows.
            bw.write(String.format("%d %d%n", sampleRate, bufferSize));


            for(short aData: data){
                bw.write(String.format("%d%n", aData));
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }


}
