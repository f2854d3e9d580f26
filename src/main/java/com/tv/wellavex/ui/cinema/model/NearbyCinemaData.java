/*
 * Holds a three-level tree of nearby-cinema results. The top object keeps a list of ResultEntity
 * cinemas, each cinema keeps a list of MoviesEntity, and each movie keeps a list of
 * TimeTableEntity showings. Every data field is public and also has a plain getter and setter, so
 * callers may use either, and all of them stay null until something sets them.
 */
package com.tv.wellavex.ui.cinema.model;

import com.tv.wellavex.bean.BaseBean;

import java.util.List;

public class NearbyCinemaData implements BaseBean{
	public static final long serialVersionUID = 1L;
	
	public List<ResultEntity> result;
	/**
	 * Returns the stored list itself, not a copy, so changes made through the returned list show
	 * up in this object.
	 */
	public List<ResultEntity> getResult() {
		return result;
	}
	public void setResult(List<ResultEntity> result) {
		this.result = result;
	}
	public static class ResultEntity implements BaseBean{
		public String name;
		/**
		 * Distance is text, so sorting cinemas by it needs parsing first; a plain string sort
		 * would put "10" before "9".
		 */
		public String distance;
		public List<MoviesEntity> movies;

		public String getName() {
			return name;
		}

		public String getDistance() {
			return distance;
		}

		public List<MoviesEntity> getMovies() {
			return movies;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setMovies(List<MoviesEntity> movies) {
			this.movies = movies;
		}

		public static class MoviesEntity implements BaseBean{
			public String movie_name;
			public String movie_picture;
			/**
			 * Score is also text, and nothing here checks that it is numeric.
			 */
			public String movie_score;
			public String movie_description;
			public List<TimeTableEntity> time_table;

			public String getMovie_name() {
				return movie_name;
			}

			public String getMovie_picture() {
				return movie_picture;
			}

			public String getMovie_score() {
				return movie_score;
			}

			public String getMovie_description() {
				return movie_description;
			}

			public List<TimeTableEntity> getTime_table() {
				return time_table;
			}

			public void setMovie_name(String movie_name) {
				this.movie_name = movie_name;
			}

			public void setMovie_picture(String movie_picture) {
				this.movie_picture = movie_picture;
			}

			public void setMovie_score(String movie_score) {
				this.movie_score = movie_score;
			}

			public void setMovie_description(String movie_description) {
				this.movie_description = movie_description;
			}

			public void setTime_table(List<TimeTableEntity> time_table) {
				this.time_table = time_table;
			}

			/**
			 * One showing of the enclosing movie; date and time are separate strings that nothing
			 * here combines or validates.
			 */
			public static class TimeTableEntity implements BaseBean{
				public String date;
				public String time;

				public String getDate() {
					return date;
				}

				public String getTime() {
					return time;
				}

				public void setDate(String date) {
					this.date = date;
				}

				public void setTime(String time) {
					this.time = time;
				}
			}
		}
	}
}
